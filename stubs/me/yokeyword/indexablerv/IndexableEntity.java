package me.yokeyword.indexablerv;

/** Stand-in for IndexableRecyclerView, which no registry serves: an item listed under the index letter of its field. */
public interface IndexableEntity {
    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    void setFieldPinyinIndexBy(String pinyin);
}
