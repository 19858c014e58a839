package com.lu.news.database;

/**
 * Table names, column names and result codes shared by the history and collection tables. Both
 * tables are read with the same column constants, so the two create statements must keep the same
 * columns.
 */
public interface NewsDBConfig {

	public static final String TABLE_NAME_HISTORY = "history_table";
	public static final String TABLE_NAME_COLLECTIOIN = "collection_table";
	/**
	 * Autoincrement primary key. The row id returned by insert is stored back into NewsMessage.id.
	 */
	public static final String _ID = "id";
	public static final String TITLE = "title";
	public static final String URL = "url";

	/**
	 * 频道id
	 */
	public static final String ChannelId = "channelId";

	/**
	 * 新闻id
	 */
	public static final String ArticleId = "articleId";

	/**
	 * 新闻来源类型
	 */
	public static final String NewsSourceType = "newsSourceType";

	public static final String IsShare = "isShare";

	/**
	 * 资源名称 ( 新闻作者 )
	 */
	public static final String Resource = "resource";

	/**
	 * 评论数
	 */
	public static final String CmtNum = "cmtnum";

	/**
	 * 播放次数
	 */
	public static final String PlayCnt = "playcnt";

	/**
	 * 资源头像Url
	 */
	public static final String ResourceAvatar = "resourceAvatar";

	/**
	 * 浏览时间戳
	 */
	public static final String TIMESTAMP = "timestamp";
	/**
	 * 备用字段
	 */
	public static final String ReserveField = "reserveField";
	/**
	 * 数据库版本
	 */
	public static final int DATABASE_VERSION = 6;

	/**
	 * Returned by insert, delete and update in place of row counts. Only deleteExcuteSql returns
	 * an actual count.
	 */
	public static final int SUCCESS = 1;

	public static final int FAIL = 0;

	/**
	 * "long" is not a SQLite type name, so under SQLite's affinity rules it gets NUMERIC affinity,
	 * which still stores whole-number timestamps as integers. SQLite does not enforce the varchar
	 * lengths.
	 */
	public final static String CREATE_TABLE_HISTORY_SQL = "create table "
			+ TABLE_NAME_HISTORY
			+ "("
			+ _ID
			+ " integer primary key autoincrement,"
			+ TITLE
			+ " varchar(48), "
			+ URL
			+ " varchar(255), "
			+ ChannelId
			+ " long, "
			+ ArticleId
			+ " varchar(48), "
			+ NewsSourceType
			+ " int, "
			+ IsShare
			+ " int, "
			+ Resource
			+ " varchar(48), "
			+ CmtNum
			+ " int, "
			+ TIMESTAMP
			+ " long, "
			+ ReserveField
			+ " varchar(48),"
			+ ResourceAvatar
			+ " varchar(48)," + PlayCnt + " int)";

	/*
	 * id int primarykey autoincrement 自增长ID<br>
	 * title varchar 新闻标题<br>
	 * url varchar 新闻URL<br>
	 * channelId long 新闻频道Id<br>
	 * articleId varchar 新闻Id<br>
	 * newsSourceType int 新闻来源类型<br>
	 * resource varchar 资源名称(新闻作者)<br>
	 * cmtnum int 评论数<br>
	 * isShare int 是否分享，1为分享，0为不分享<br>
	 * timestamp long 浏览时间戳<br>
	 * reserveField varchar 备用字段
	 */

	public final static String CREATE_TABLE_COLLECTIOIN_SQL = "create table "
			+ TABLE_NAME_COLLECTIOIN
			+ "("
			+ _ID
			+ " integer primary key autoincrement,"
			+ TITLE
			+ " varchar(48), "
			+ URL
			+ " varchar(255), "
			+ ChannelId
			+ " long, "
			+ ArticleId
			+ " varchar(48), "
			+ NewsSourceType
			+ " int, "
			+ IsShare
			+ " int, "
			+ Resource
			+ " varchar(48), "
			+ CmtNum
			+ " int, "
			+ TIMESTAMP
			+ " long, "
			+ ReserveField
			+ " varchar(48),"
			+ ResourceAvatar
			+ " varchar(48)," + PlayCnt + " int)";

	/*
	 * id int primarykey autoincrement 自增长ID<br>
	 * title varchar 新闻标题<br>
	 * url varchar 新闻URL<br>
	 * channelId long 新闻频道Id<br>
	 * articleId varchar 新闻Id<br>
	 * newsSourceType int 新闻来源类型<br>
	 * resource varchar 资源名称(新闻作者)<br>
	 * cmtnum int 评论数<br>
	 * isShare int 是否分享，1为分享，0为不分享<br>
	 * timestamp long 收藏时的时间戳<br>
	 * reserveField varchar 备用字段
	 */

}
