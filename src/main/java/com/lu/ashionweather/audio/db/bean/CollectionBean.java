/*
 * Collection entry identified by id, kind and host together, with a title and a last modification
 * time. equals and hashCode both use only those three keys, so two entries with different titles
 * or times still count as equal in a HashSet or HashMap.
 */
package com.lu.ashionweather.audio.db.bean;

public class CollectionBean  extends BaseBean<CollectionBean> {

    public int id;
    public int kind; // 集合种类
    public int host; // 集合宿主
    public long lastModifies; // 上次修改时间
    public String collectTitle;

    public CollectionBean() {
    }

    public CollectionBean(String collectTitle, int id, int kind, int host, long lastModifies) {
        this.collectTitle = collectTitle;
        this.id = id;
        this.kind = kind;
        this.host = host;
        this.lastModifies = lastModifies;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CollectionBean that = (CollectionBean) o;
        if (this.id != that.id) return false;
        if (this.kind != that.kind) return false;
        return this.host == that.host;
    }

    @Override
    public int hashCode() {
        // Folds the three keys in order. For example, id 1, kind 2 and host 3 give (1*31+2)*31+3 =
        // 1026, and equal entries always give equal hashes.
        int result = id * 31 + kind;
        return result * 31 + host;
    }

    @Override
    public String toString() {
        return "CollectionBean{" +
                "collectTitle='" + collectTitle + '\'' +
                ", id=" + id +
                ", kind=" + kind +
                ", host=" + host +
                ", lastModifies=" + lastModifies +
                '}';
    }

    @Override
    public void inject(CollectionBean separate) {
        this.id = separate.id;
        this.kind = separate.kind;
        this.host = separate.host;
        this.lastModifies = separate.lastModifies;
        this.collectTitle = separate.collectTitle;
    }
}
