/*
 * Serializable holder for a QR code's colors, logo resource id, and name, description and URL
 * strings. It has no behavior of its own.
 */
package com.lu.share;

import java.io.Serializable;

public class QrCodeEntity implements Serializable {

	public int qrCodeBackgroundColor;
	public int bottomBackgroundColor;
	public int qrCodeMainBackgroundColor;
	public int qrCodeColor;
	public int qRCodeLogoId;
	public String qRCodeName;
	public String qRCodeDesc;
	public String qRCodeUrl;
}
