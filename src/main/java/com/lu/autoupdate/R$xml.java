/*
 * Holds integer ids for XML resources, each of which a caller passes to Resources.getXml(int) to
 * get an XmlResourceParser over that file.
 */
package com.lu.autoupdate;

import androidx.annotation.XmlRes;

public final class R$xml {
    @XmlRes
    public static final int file_provider_paths = 2132017161;
  @XmlRes
    public static final int log_file_paths = 2132017164;
  @XmlRes
    public static final int provider_paths = 2132017167;
  @XmlRes
    public static final int self_file_path = 2132017168;
  
}
