package fishing.tabs;

  /**
   * TabSelectCallback 是一个回调接口，用于通知外部组件
   * 某个位置的页面被选中。
   */
  public interface TabSelectCallback {

    /**
     * 当某个 Tab 被选中时调用此方法。
     *
     * @param position 被选中的 Tab 对应的位置（索引从 0 开始）
     */
    void onPositionSelected(int position);

}
