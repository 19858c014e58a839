package me.yokeyword.indexablerv;

/** Stand-in for IndexableRecyclerView, which no registry serves. */
public class IndexableLayout {
}
