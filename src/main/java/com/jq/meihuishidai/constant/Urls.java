/*
 * Holds endpoint addresses as public static final String constants, plus a single int, LIMIT. Most
 * addresses are built by joining one of a few roots (SERVER, SERVER_URL or URL, BUSINESS_URL,
 * MB_BASE_URL) with a fixed path, and a few are written out in full. Every value is a constant
 * expression, so the compiler folds the concatenation and copies the finished string into each
 * class that reads it; changing a root therefore means recompiling those callers. Roots that end
 * in a slash take paths with no leading slash, and roots without one take paths that start with
 * "/". A few entries are prefix and suffix halves that a caller joins around a value.
 */
package com.jq.meihuishidai.constant;

/**
 * URL地址管理类
 */
public class Urls {
	/**
	 * Ends with a slash, so paths joined to it carry no leading slash. BC_SHOP_URL is the same
	 * string. CAR_MONEY and GET_SHOP_MENU_PICTURE are written out on this host rather than built
	 * from it, so changing this line leaves them on the old host.
	 */
	public static final String BASE_URL = "http://app.example/";
	public static final String SERVER = "http://app.example/mhsd-api";
	/**
	 * URL and SERVER_URL hold the same string. POSTER_RECOMEND and PRODUCT_BARCADE are built on
	 * URL, while USER_ICON, SHARE_H5_PAGE, SHARE_POSTER and HELP_CENTRE_ITEM are built on
	 * SERVER_URL. Changing one of the two moves only its own group.
	 */
	public static final String URL = "http://app.example/mhsd";
	/**
	 * Differs from SERVER only in the context path ("mhsd" against "mhsd-api"). The same path
	 * joined to the two roots therefore reaches two different addresses.
	 */
	public static final String SERVER_URL = "http://app.example/mhsd";
	/**
	 * Has no trailing slash, so joined paths start with "/". The BC_ entries use it, and so do
	 * MB_PAY_ORDER, MB_REFUND_PAY, MB_SPECIAL_ACTIVITY_LIST and MODIFY_CARTS_INFO, even though
	 * their prefixes differ.
	 */
	public static final String BUSINESS_URL = "http://shop.example/sell-api";
	/**
	 * MB_URL and SPEC_URL equal each other and equal MB_BASE_URL + "gold-sell-api" with no
	 * trailing slash. As a result, MB_URL + "/goldEarnUserTask/list" gives the same address as
	 * MB_TASK_LIST. The MB_ entries below are built from MB_BASE_URL with "gold-sell-api/" spelled
	 * into each path, so editing MB_URL or SPEC_URL does not move them.
	 */
	public static final String MB_URL = "http://coin.example/gold-sell-api";
	public static final String SPEC_URL = "http://coin.example/gold-sell-api";
	public static final String TEST_URL = "http://test.example/";
	/**
	 * Already opens its query with "?code=utf-8", so any further parameter must be appended with
	 * "&", not "?". It is a fixed external address and follows none of the roots.
	 */
	public static final String SEARCH_NOTICE_LIST = "https://suggest.taobao.com/sug?code=utf-8";//搜索记录的地址
	public static final String VERSION_NEWEST = SERVER + "/v1/version/newest";
	public static final String USER_WELCOME = SERVER + "/v1/user/welcome";
	public static final String LOGIN = SERVER + "/v1/user/login";
	public static final String THIRD_LOGIN = SERVER + "/v1/user/third/login";
	public static final String VERIFYCODE = SERVER + "/v1/verifycode";
	/**
	 * Sits under /v1, while TOAST_INFO uses /v3/user/info. The two share everything after the
	 * version segment but are different addresses.
	 */
	public static final String INFO = SERVER + "/v1/user/info";
	public static final String VELIFY_TEL = SERVER + "/v3/user/verifyTel";
	public static final String TEL = SERVER + "/v1/user/tel";
	public static final String REFERRER = SERVER + "/v1/user/referrer";
	public static final String REFERRER_ADD = SERVER + "/v1/user/referrer/add";
	public static final String BANK_CARD = SERVER + "/v1/bankCard";
	public static final String BANK_CARD_ADD = SERVER + "/v1/bankCard/add";
	public static final String BANK_CARD_DELETE = SERVER + "/v1/bankCard/delete";
	/**
	 * Written out in full. Its value equals BUSINESS_URL + "/navBar/list", but it will not follow
	 * BUSINESS_URL if that root changes.
	 */
	public static final String NAVIBAR_LIST = "http://shop.example/sell-api/navBar/list";
	public static final String BANK = SERVER + "/v1/bank";
	public static final String MESSAGE = SERVER + "/v1/user/message";
	public static final String MESSAGE_DELETE = SERVER + "/v1/user/message/delete";
	public static final String MESSAGE_READ = SERVER + "/v1/user/message/read";
	public static final String MESSAGE_UNREAD_NUM = SERVER + "/v1/user/message/unReadNum";
	public static final String PRESENT = SERVER + "/v1/user/present";
	public static final String PRESENT_CONFIRM = SERVER + "/v1/user/present/confirm";
	public static final String GROUPS = SERVER + "/v3/user/team";
	public static final String MYFANS = SERVER + "/v3/user/fans";
	public static final String HOT_SEARCH = SERVER + "/v3/product/search/hot";
	public static final String ADDRESS = SERVER + "/v1/user/address";
	public static final String ARTICLE = SERVER + "/v1/article";
	public static final String ARTICLE_DETAILS = SERVER + "/v1/article/details";
	public static final String NOTICE = SERVER + "/v1/notice";
	public static final String NOTICE_DETAIL = SERVER + "/v1/notice/detail";
	public static final String NOTICE_READ = SERVER + "/v1/notice/read";
	public static final String CASH_APPLY = SERVER + "/v1/cash/apply";
	public static final String USER_LOGOUT = SERVER + "/v1/user/logout";
	public static final String USER_ICON = SERVER_URL + "/v1/webapp/user/icon";//用户头像
	public static final String GET_USER_PROFILE = SERVER + "/v1/user/integral";
	public static final String INTEGRAL_BILL = SERVER + "/v1/integral/bill";
	public static final String INTEGRAL_GOODS = SERVER + "/v3/integral/convertibility";//积分商品
	public static final String EXCHANGE_FEE = SERVER + "/v1/integral/exchange/fee";
	public static final String ACTIVITY = SERVER + "/v1/user/activityNewest";
	public static final String ACTIVITY_GET = SERVER + "/v1/user/activity/get";
	public static final String ACTIVITY_INTEGRAL = SERVER + "/v1/activity/integral";
	public static final String ACTIVITY_GOODS_TOTAL = SERVER + "/v1/activity/goods/total";
	public static final String ACTIVITY_INTEGRAL_WINNER = SERVER + "/v1/activity/integral/winner";
	public static final String INTEGRAL_JOIN = SERVER + "/v1/activity/integral/join";
	public static final String ORDERS = SERVER + "/v1/orders";
	public static final String ORDERS_RETRIEVE = SERVER + "/v1/orders/retrieve";
	public static final String ORDERS_TRACK = SERVER + "/v1/orders/track";
	public static final String ORDERS_SYNC = SERVER + "/v1/orders/sync";
	/**
	 * Differs from ORDERS_SYNC only in the version segment (v2 against v1), and
	 * ORDERS_CREATED_SYNC_V2 relates to ORDERS_CREATED_SYNC the same way. Both versions of each
	 * exist, so a caller reaches one or the other by choosing the constant.
	 */
	public static final String ORDERS_SYNC_V2 = SERVER + "/v2/orders/sync";
	public static final String ORDERS_CREATED_SYNC = SERVER + "/v1/orders/created/sync";
	public static final String ORDERS_CREATED_SYNC_V2 = SERVER + "/v2/orders/created/sync";
	public static final String ORDER_EXEMPTION = SERVER + "/v2/orders/joinExemption";
	public static final String PRODUCT_CONVERT_URL = SERVER + "/v2/product/covertUrl";
	public static final String PRODUCT_SEARCH_LIST = SERVER + "/v2/product/search";
	public static final String PRODUCT_POPULAR_LIST = SERVER + "/v2/product/popular";
	public static final String PRODUCT_LIST = SERVER + "/v2/product";//商品列表
	public static final String HOME_PRODUCTLIST = SERVER + "/v3/home/product/list";//首页商品列表
	public static final String  PRODUCT_LIST_NEW= SERVER + "/v3/product/guessLike";
	/**
	 * The four PRODUCTLIST_INDEX_FOUR entries share only a name prefix; each points at an
	 * unrelated v3 path on SERVER. The trailing digit is the only thing that tells them apart.
	 */
	public static final String PRODUCTLIST_INDEX_FOUR1= SERVER + "/v3/cut/out";
	public static final String PRODUCTLIST_INDEX_FOUR2= SERVER + "/v3/infant/mom";
	public static final String PRODUCTLIST_INDEX_FOUR3= SERVER + "/v3/good/choice";
	public static final String PRODUCTLIST_INDEX_FOUR4= SERVER + "/v3/brand/coupon";
	public static final String RECOMMAND_PRODUCTS = SERVER + "/v3/product/recommend/itemId";//推荐商品
	public static final String SEND_TO_FRIENDS_CIRCLE = SERVER + "/v3/live/recommend";//发朋友圈
	public static final String SPECAIL_ACTIVITY_LIST = SERVER +  "/v2/specailActivity";//天天特价
	public static final String SPECAIL_ACTIVITY_DETAIL = SERVER + "/v2/product/activityDetail";
	/**
	 * Like SEARCH_NOTICE_LIST, it already carries a query parameter, so extra parameters are
	 * joined with "&".
	 */
	public static final String HOT_INSEARCH_URL = "https://suggest.taobao.com/sug?area=tmall-hq";//获取热搜
	/**
	 * Holds the same address as DATA_DICT. The two are separate constants, so moving that path
	 * means editing both.
	 */
	public static final String INDEX_PAGE_SWITCH = SERVER + "/v1/dataDict";//首页功能按钮
	public static final String CATOGERY_MENU_URL = SERVER + "/v3/product/menu";//商品菜单分类
	public static final String DATA_DICT = SERVER + "/v1/dataDict";
	public static final String NICKNAME = SERVER + "/v1/user/nickname";
	public static final String UPDATE_SEX = SERVER + "/v1/user/sex";
	public static final String ADD_ZHIFUBAO_ACCOUNT = SERVER + "/v3/user/addWDAccount";//添加提现玖气账号
	public static final String GET_ZHFUBAO_ACCOUNT = SERVER + "/v3/user/WDAccount";//得到提现账号
	public static final String MODIFY_ZHIFUBAO_ACCOUNT = SERVER + "/v3/user/updateWDAccount";//修改提现账号
	/**
	 * WITHDRAW_CASH and WITHDRAWCASH differ in name only by an underscore. They hold different
	 * addresses: "/v3/withdraw/deposit" here and "/v3/user/commission/withdraw" on the other.
	 */
	public static final String WITHDRAW_CASH = SERVER + "/v3/withdraw/deposit";
	public static final String WEIXIN_BIND = SERVER + "/v3/user/wx"; //微信绑定
	public static final String ZHIFUBAO_BIND = SERVER +"/v3/user/alipay"; //支付宝绑定
	public static final String CHECK_WINXIN_ZHIFUBAO = SERVER + "/v3/user/account/checkBindAccount"; //检查是否绑定
	public static final String USER_ENVIRONMENT = SERVER + "/v1/user/environment"; //得到app介绍内容
	public static final String GET_IM_ACCOUNT = SERVER + "/v1/user/im/account"; //得到im账号
	public static final String INTEGRAL_DETALS = SERVER + "/v3/integral/source"; //获取积分明细
	public static final String EXCHANGE_GOLD = SERVER + "/v3/integral/exchange/gold"; //玖气兑换梅卡币
	public static final String EXCHANGE_FEE_GOODS = SERVER + "/v1/integral/exchange/fee/goods"; //兑换话费商品
	public static final String ACTIVITY_GOODS = SERVER + "/v1/activity/goods"; //疯抢搜索商品
	public static final String ACTIVITY_GOODS_DETAILS = SERVER + "/v1/activity/goods/details"; //疯抢商品详情
	public static final String CHANGE_PHONE = SERVER + "/v1/user/tel/change"; //更改手机号
	public static final String CHECKUSERCODE = SERVER + "/v1/user/tel/verify";//验证历史密码
	public static final String VIP_UPDATE_PIC = SERVER + "/v3/product/grappic";//获取vip图片
	public static final String COMMISSION = SERVER + "/v3/user/commission"; //获取佣金列表
	public static final String INVITE_LIST = SERVER + "/v3/user/invite/bill"; //邀好友列表
	public static final String INVITE_FRIEND = SERVER + "/v3/user/invite/info"; //邀请好友默认信息
	public static final String WITHDRAWCASH = SERVER + "/v3/user/commission/withdraw"; //佣金提现
	public static final String RED_BAG = SERVER + "/v3/user/newbie/redPacket"; //新手红包
	public static final String SEARCH_HISTORY = SERVER + "/v1/user/search/history"; //得到历史搜索关键字
	public static final String SEARCH_HISTORY_DELETE_ALL = SERVER + "/v1/user/search/deleteAll"; //清楚历史搜索关键字
	public static final String SEARCH_ADD = SERVER + "/v1/user/search/add"; //添加搜索关键字
	//******************梅卡币接口********************//
	public static final String MB_BASE_URL = "http://coin.example/";
	/**
	 * Written out in full, equal to MB_BASE_URL + "gold-sell-api/toData/getCurrencyName". It does
	 * not follow MB_BASE_URL if that root changes.
	 */
	public static final String MB_NAME ="http://coin.example/gold-sell-api/toData/getCurrencyName";//梅卡币名字
	/**
	 * This entry and MB_INDEX_NOTICE sit in the MB_ group but are built on SERVER. They reach the
	 * app API host, not the host in MB_BASE_URL.
	 */
	public static final String MB_INDEX_TOP_ADVERTISMNET = SERVER + "/v1/carouselPoster";//梅卡币首页顶部幻灯片
	public static final String MB_INDEX_NOTICE =  SERVER + "/v1/inform";//获取公告列表
	public static final String MB_TASK_LIST=MB_BASE_URL + "gold-sell-api/goldEarnUserTask/list";//任务列表
	/**
	 * Shares the goldEarnUserTask path with MB_TASK_LIST and differs only in the last segment
	 * ("dayList" against "list").
	 */
	public static final String MB_TASK_LIST_NEW=MB_BASE_URL + "gold-sell-api/goldEarnUserTask/dayList";//任务列表
	public static final String MB_HOT_TO_SNATCH = MB_BASE_URL +"gold-sell-api/productSnatch/hotSnatch";//热门竞拍
	public static final String MB_NREAR_TO_SNATCH = MB_BASE_URL+"gold-sell-api/productSnatch/recentSnatch";//即将揭晓
	public static final String MB_SNATCH_PRODUCT_DETAIL = MB_BASE_URL+"gold-sell-api/productSnatch/snatchDetail";//竞拍商品详情
	public static final String MB_HUNDRED = MB_BASE_URL+"gold-sell-api/productSnatch/hundred";//百元专区
	public static final String MB_SNATCH_BET = MB_BASE_URL+"gold-sell-api/productSnatchBet/snatchBet";//竞拍下注
	public static final String MB_MY_SNATCH_PRODUCT=MB_BASE_URL+"gold-sell-api/userInfo/attendBet";//我的竞拍商品
	public static final String MB_GET_VALIFY_CODE = MB_BASE_URL+ "gold-sell-api/gdAccount/getCode";//验证码
	public static final String MB_SETPASS = MB_BASE_URL+"gold-sell-api/gdAccount/setPass";//设置玖气币交易密码
	/**
	 * Has no MB_ prefix, yet it is built on MB_BASE_URL. It belongs to the gdAccount family
	 * alongside MB_SETPASS, MB_RESET_PASSWORD and MB_MODIFY_PASSWORD, which end in setPass,
	 * forgetPass and updatePass.
	 */
	public static final String CONFIR_PASSWORD = MB_BASE_URL+"gold-sell-api/gdAccount/checkPass";//验证密码
	public static final String MB_RESET_PASSWORD = MB_BASE_URL+"gold-sell-api/gdAccount/forgetPass";//重置玖气币密码
	public static final String MB_BASE_USER_INFOR =MB_BASE_URL + "gold-sell-api/userInfo/basicInfo";//基本用户信息
	public static final String MB_CATOGERY = MB_BASE_URL + "gold-sell-api/goldProduct/cat";//商品分类
	public static final String MB_PRODUCT_SPE_LIST = MB_BASE_URL +  "gold-sell-api/goldProduct/convertible/convertibleProductSpec";
	/**
	 * Places an order through the goldShoppingCat path, while MB_ORDER_CREATE uses
	 * convertibleOrder/orderCreate. These are two distinct order-creation addresses on the same
	 * host.
	 */
	public static final String MB_CREATE_ORDER_BY_CARTS = MB_BASE_URL +  "gold-sell-api/goldShoppingCat/placeOrderCart";
	public static final String MB_ADD_ADRESS= MB_BASE_URL +  "gold-sell-api/productSnatchBet/addBetWinAddrInfo";//存储用户地址信息
	public static final String MB_PRODUCT_DETAIL = MB_BASE_URL + "gold-sell-api/goldProduct/convertible/detail";//兑换商品详情
	public static final String MB_HOT_EXCHANGE_LIST = MB_BASE_URL + "gold-sell-api/goldProduct/convertible/hot";//热门兑换商品列表
	public static final String MB_MODIFY_PASSWORD=MB_BASE_URL + "gold-sell-api/gdAccount/updatePass";//修改密码
	public static final String MB_PRODUCT_STORED_LIST = MB_BASE_URL + "gold-sell-api/productCollect/queryCollect";//玖气币收藏兑换商品
	public static final String MB_PRODUCT_STORED = MB_BASE_URL + "gold-sell-api/productCollect/operateCollect";//collect
	public static final String MB_EXCHAGE_MORE = MB_BASE_URL + "gold-sell-api/goldProduct/convertible/convertibleProductDetailMore";//商品详情图文详情
	//************//玖气商品接口*************//
	public static final String MB_ORDER_LIST = MB_BASE_URL+"gold-sell-api/convertibleOrder/list";//订单列表
	public static final String MB_SUBMIT_EXPRESS=MB_BASE_URL+"gold-sell-api/convertibleOrder/commitExpress";//提交物流信息
	public static final String MB_GET_EXPRESS_COMPANY = MB_BASE_URL + "gold-sell-api/convertibleOrder/queryExpressList";//物流公司列表
	public static final String MB_VIEW_EXPRESS_ORDERNUM = MB_BASE_URL + "gold-sell-api/productSnatchBet/lookExpressOrderNum";//查看物流
	public static final String MB_GET_SHOPCARTS = MB_BASE_URL + "gold-sell-api/goldShoppingCat/queryCart";//购物车列表
	public static final String MB_CART_PRICE_SUM = MB_BASE_URL + "gold-sell-api/goldShoppingCat/sumCart";//购物车价格计算
	public static final String MB_SAVE_SHOPCART = MB_BASE_URL + "gold-sell-api/goldShoppingCat/saveCart";//保存到购物车
	public static final String MB_DELETE_COMMENTS = MB_BASE_URL + "gold-sell-api/comments/deleteComments";//删除评论
	public static final String MB_EXCHANGE_SEARCH = MB_BASE_URL + "gold-sell-api/goldProduct/convertible/search";//兑换搜索
	/**
	 * Built on BUSINESS_URL, not MB_BASE_URL, and holds exactly the same address as BC_PAY_ORDER.
	 * Editing one of them does not change the other.
	 */
	public static final String MB_PAY_ORDER = BUSINESS_URL + "/alipay/payByApp";//付款
	/**
	 * MB_ORDER_REFUND ends in "refund" and MB_ORDER_REFUND_NEW ends in "orderRefund". Both sit
	 * under convertibleOrder on the same host, but they are separate addresses.
	 */
	public static final String MB_ORDER_REFUND=MB_BASE_URL + "gold-sell-api/convertibleOrder/refund";//退款
	/**
	 * Built on BUSINESS_URL and equal in value to BC_REFUND_MONERY. The two are kept as separate
	 * constants.
	 */
	public static final String MB_REFUND_PAY=BUSINESS_URL + "/alipay/refundByApp";//退款支付宝
	public static final String MB_ORDER_CANCLE =MB_BASE_URL + "gold-sell-api/convertibleOrder/orderHandle";
	public static final String MB_REFUND_ORDER_CANCLE =MB_BASE_URL + "gold-sell-api/convertibleOrder/repealOrder";
	public static final String MB_ORDER_MODIFY_ADDR = MB_BASE_URL + "gold-sell-api/convertibleOrder/orderUpdateAddress";//修改订单地址
	public static final String MB_CLEAR_SHOPCARTS = MB_BASE_URL+"gold-sell-api/goldShoppingCat/clearCart";//清空购物车
	/**
	 * The BC_GOLD_ entries sit under myCentre on BUSINESS_URL. MB_RECHARGE reaches a different
	 * host and path (mgRechargeCard/recharge), so the two recharge constants are not
	 * interchangeable.
	 */
	public static final String BC_GOLD_LIST = BUSINESS_URL + "/myCentre/goldBill";//梅卡币明细
	public static final String BC_GOLD_RECHARGE = BUSINESS_URL+"/myCentre/goldRecharge";//梅卡币充值
	public static final String BC_PRODUCT_STORE_LIST =BUSINESS_URL + "/productCollect/list";//商品收藏列表
	public static final String BC_PRODUCT_STORE =BUSINESS_URL+ "/productCollect/save";//商品收藏
	public static final String BC_DELETE_PRODUCT_STORE =BUSINESS_URL+ "/productCollect/delete";//商品收藏删除
	public static final String MB_RECHARGE=MB_BASE_URL + "gold-sell-api/mgRechargeCard/recharge";//梅卡币充值
	//************梅卡币兑换*************//
	public static final String MB_REFUND_REASON = MB_BASE_URL+"gold-sell-api/convertibleOrder/refundCauseSelector";//退款选择原因
	public static final String MB_ORDER_REFUND_NEW =MB_BASE_URL+"gold-sell-api/convertibleOrder/orderRefund";//玖气币退款
	public static final String MB_ORDER_CREATE = MB_BASE_URL+"gold-sell-api/convertibleOrder/orderCreate";//创建订单
	public static final String MB_ORDER_DETAIL = MB_BASE_URL + "gold-sell-api/convertibleOrder/detailsById";//订单详情
	public static final String MB_CONFIRM_ORDER = MB_BASE_URL+"gold-sell-api/goldProduct/confirmReceipt";//确认收货
	public static final String MB_RETURN_ADDRESS = MB_BASE_URL+"gold-sell-api/convertibleOrder/queryOrderBackMsg";//退货邮寄地址信息
	public static final String MB_KEFU_DATA = MB_BASE_URL+"gold-sell-api/mbService/get";//客服数据
	public static final String MB_CAN_USE_COUNT = MB_BASE_URL+"gold-sell-api/userInfo/availMg";//可用梅卡币
	public static final String MB_GET_COMMENTS_BY_PRODUCT = MB_BASE_URL + "gold-sell-api/comments/queryCommentsByProductId";//根据商品id 查看评论
	public static final String MB_WRITE_COMMENTS = MB_BASE_URL + "gold-sell-api/comments/saveComments";//写评论
	public static final String MB_DETAIL_LIST = MB_BASE_URL + "gold-sell-api/userInfo/mgSource";//梅卡币明细列表
	public static final String MB_CATOGERY_LIST = MB_BASE_URL + "gold-sell-api/goldProduct/convertible/cat";//总的梅卡币列表，分类列表
	/**
	 * Carries the MB_ prefix but is built on BUSINESS_URL, so it shares a host with the BC_
	 * entries.
	 */
	public static final String  MB_SPECIAL_ACTIVITY_LIST =BUSINESS_URL + "/specialActivity/list";//商店开始 梅卡币专场列表
	public static final String MB_SEARCH_TAG = MB_BASE_URL + "gold-sell-api/goldProductSearchCat/list";//梅卡币商品搜索页面 标题列表
	public static final String MB_SEARCH_PRODUCTS_BY_TAG = MB_BASE_URL+"gold-sell-api/goldProduct/convertible/searchByCat";//梅卡币标签搜索
	public static final String MB_SEARCH_ORDER_BY_KEYWORD = MB_BASE_URL+"gold-sell-api/goldProduct/searchByKw";//梅卡币关键字搜索
	//**********梅卡币********//

	public static final String BC_DELETE_SHOP = BUSINESS_URL + "/collect/delete";
	/**
	 * Holds the same address as BC_SPECIAL_ACCOUNTSHOP. Each constant must be edited separately.
	 */
	public static final String BC_NEAR_SHOP = BUSINESS_URL + "/shop/findAroundShopByTrapeze";
	public static final String BC_SHOP_DETAIL= BUSINESS_URL + "/shop/detail";
	public static final String BC_STORE_SHOP = BUSINESS_URL + "/collect/save";
	public static final String BC_GET_SHOP_LIST = BUSINESS_URL + "/collect/list";
	public static final String BC_GET_WAIT_TO_COMMENTS = BUSINESS_URL + "/comments/waitCommentsList";//待评价列表
	public static final String BC_GET_GERNERAL_ORDER_INFO = BUSINESS_URL + "/orderInfo/generate";//生成订单信息
	public static final String BC_GET_ELETRIC_INFOR = BUSINESS_URL + "/qrcode/queryQRCode";
	public static final String BC_HAD_COMMENTS = BUSINESS_URL + "/comments/commentedList";//我的评价：已经被评论过的
	public static final String BC_PAY_ORDER = BUSINESS_URL+ "/alipay/payByApp";//付款
	public static final String BC_CLEAR_SHOPPING_CARTS=BUSINESS_URL + "/shoppingCart/deleteAll";
	public static final String BC_DELETE_COMMENTS = BUSINESS_URL + "/comments/deleteCommented";//删除已评价商品

	//********电商开始********//
	public static final String BC_SHOP_URL = BASE_URL;//商店开始
	/**
	 * Same host as BUSINESS_URL, but it ends with a slash and lacks the "sell-api" context.
	 * BUSINESS_URL + "/x" therefore equals BC_BASE_URL + "sell-api/x".
	 */
	public static final String BC_BASE_URL = "http://shop.example/";//商店开始
	//我的信息开始
	public static final String BC_MY_INFORMATION = BUSINESS_URL + "/myCentre/basicInfo";// 我的梅卡币信息

	public static final String BC_SPECIAL_HOTSHOP = BUSINESS_URL + "/shop/findHotShopByTypeAndSort";//商店开始 梅卡币专场 热店铺列表
	public static final String BC_SPECIAL_ACCOUNTSHOP = BUSINESS_URL + "/shop/findAroundShopByTrapeze";//商店开始 梅卡币专场 根据商店列表
	public static final String BC_SPECIAL_SHOP = BUSINESS_URL + "/shop/queryShopByType";//梅卡币专场 根据商店列表分类
	//** 首页数据
	public static final String BC_HOT_PRODUCTS = BUSINESS_URL + "/product/queryHotProduct";// 梅卡币热门商品
	public static final String BC_SEARCH_SHOP = BUSINESS_URL + "/shop/searchByShopName";//商店开始 梅卡币专场 根据商店列表搜索
	public static final String BC_SEARCH_PRODUCT = BUSINESS_URL + "/product/searchByProductName";//根据商品名搜索
	//我的梅卡币开始
	public static final String BC_MY_ORDERS = BUSINESS_URL + "/orderInfo/queryOrder";// 我的梅卡币开始 订单状态查询

	//订单评论开始
	public static final String BC_WRITE_COMMENTS = BUSINESS_URL + "/comments/save";//订单评论开始 写评论
	public static final String BC_COMMENT_LABELS = BUSINESS_URL + "/comments/commentsLabel";//订单评论开始 得到评价分类

	//商品订单开始
	public static final String BC_SUBMIT_ORDER_SINGLE_PRODUCT = BUSINESS_URL + "/orderInfo/submit";// 订单单个商品提交
	//梅卡币专场 商店 商品数据
	public static final String BC_SHOP_PRODUCTS = BUSINESS_URL + "/product/queryMenuProduct";//获得商店的产品
	public static final String BC_SHOP_LIST= BUSINESS_URL + "/shop/list";//商店界面的商店列表
	public static final String BC_SHOP_GOOD_CATOGERY= BUSINESS_URL + "/productCategory/list";//梅卡币商店界面 获得商品分类数据  获得大类
	public static final String BC_SHOP_GOOD_LIST_FOR_CATOGERY= BUSINESS_URL + "/product/list";//梅卡币商店界面 获得商品分类数据  获得商品
	public static final String BC_SHOP_GOOD_DETAIL = BUSINESS_URL + "/product/detail";//梅卡币商品详情
	public static final String BC_GET_SHOPPING_CARTS=BUSINESS_URL + "/shoppingCart/get";//购物车购物车列表
	public static final String BC_ADD_PRODUCT_TO_CART=BUSINESS_URL + "/shoppingCart/save";//商店添加商品到购物车
	//订单支付开始
	public static final String BC_REFUND_MONERY=BUSINESS_URL + "/alipay/refundByApp";//订单支付开始 支付宝退款

	public static final String BC_MY_BROWSER= BUSINESS_URL + "/footmark/get";// 我的梅卡币开始 我的浏览记录
	/**
	 * Written out in full and equal to SERVER_URL + "/webapp/upload/sell". Despite the BC_ prefix
	 * it is on the app host, and it will not follow SERVER_URL or BUSINESS_URL if either changes.
	 */
	public static final String BC_UPLOAD_PICTURES =  "http://app.example/mhsd/webapp/upload/sell";//提交订单开始 上传图片


	public static final String BC_ORDER_SHOP_CACULTE= BUSINESS_URL + "/shop/shopCalculate";//提交订单：获取运费
	public static final String BC_BUY_CARTS_TO_ORDERS = BUSINESS_URL + "/shoppingCart/submitShoppingCartForOrder";// 梅卡币专场 购物车立即购买
	public static final String BC_RESEASON = BUSINESS_URL + "/orderRefundCause/findAll";// 订单支付开始 退款理由
	public static final String  BC_ORDER_SHOP_PAY= BUSINESS_URL + "/shop/placeOrder";//提交订单：提交订单请求支付宝的接口
	/**
	 * Sits in the shop section but is built on SERVER under /v3, not on BUSINESS_URL.
	 */
	public static final String SHOP_SEARCH = SERVER + "/v3/shop/search";// 商店开始 搜索
	//我的梅卡币开始
	public static final String BC_DELETE_BROWSER= BUSINESS_URL + "/footmark/deleteAll";// 我的梅卡币开始 我的浏览记录 删除
	/**
	 * Has no BC_ prefix, but it belongs to the shoppingCart path family on BUSINESS_URL. That
	 * family also includes BC_GET_SHOPPING_CARTS (get), BC_ADD_PRODUCT_TO_CART (save) and
	 * BC_CLEAR_SHOPPING_CARTS (deleteAll).
	 */
	public static final String MODIFY_CARTS_INFO=BUSINESS_URL + "/shoppingCart/updateShopCartMsg";//购物车修改

	public static final String GET_BRANDS= SERVER + "/v3/brand/pavilion";// 品牌馆
	public static final String GET_BRAND_ACTIVITY= SERVER + "/v3/brand/pavilion/activity";// 男装女装馆特惠活动
	//商品收藏搜索
	public static final String ADD_RECOVER= SERVER + "/v3/user/addCollect";// 添加收藏
	public static final String DELETE_RECOVER= SERVER + "/v3/user/delCollect";// 删除收藏
	/**
	 * Browse-log entries live on SERVER, while BC_MY_BROWSER and BC_DELETE_BROWSER use the
	 * footmark path on BUSINESS_URL. Clearing one set of records goes through a different address
	 * than the other.
	 */
	public static final String DELETE_BROWSE_LOGS=SERVER + "/v3/user/browseLogDeletes";// 删除多个浏览记录
	public static final String GET_BROWSE_LOGS=SERVER + "/v3/user/browseLogList";// 获取足迹
	public static final String GET_RECOVER_LIST= SERVER + "/v3/user/collectList";// 收藏列表
	public static final String PRODUCT_FILTER = SERVER + "/v3/product/filtrate";// 商品筛选
	public static final String ADD_SUGGESSTIONS=SERVER + "/v3/user/suggestion";// 增加反馈
	public static final String JINDONG_CATOGARY= SERVER + "/v3/product/jd/category";// 京东商品分类
	/**
	 * A fixed external address that stops partway through the percent-encoded data parameter.
	 * Whatever a caller puts between it and URL_GOODS_DETAIL_SECOND lands inside that parameter,
	 * so an unescaped "&" or "#" in that value would end the parameter early. The suffix then
	 * closes the data value and adds one more parameter of its own.
	 */
	public static final String URL_GOODS_DETAIL_FIRST = "https://h5api.m.taobao.com/h5/mtop.taobao.detail.getdesc/6.0/?jsv=2.4.11&appKey=YOUR_APP_KEY&t=1541515546003&sign=YOUR_SIGN&api=mtop.taobao.detail.getdesc&v=6.0&type=jsonp&dataType=jsonp&timeout=20000&data=%7B%22id%22%3A%22";
	public static final String URL_GOODS_DETAIL_SECOND = "%22%2C%22type%22%3A%221%22%2C%22f%22%3A%22TB15fWEnNTpK1RjSZFM8qvG_Vla%22%7D&_=1543456761237";
	/**
	 * Identical to URL_GOODS_DETAIL_FIRST up to "data=%7B%22" but without the "id%22%3A%22" that
	 * follows there. URL_GOODS_DETAIL_SECOND equals "%22%2C%22" + URL_PRODUCT_PIC_DETAIL2. Text
	 * placed between this pair must therefore supply those missing characters itself, not just a
	 * bare value.
	 */
	public static final String URL_PRODUCT_PIC_DETAIL = "https://h5api.m.taobao.com/h5/mtop.taobao.detail.getdesc/6.0/?jsv=2.4.11&appKey=YOUR_APP_KEY&t=1541515546003&sign=YOUR_SIGN&api=mtop.taobao.detail.getdesc&v=6.0&type=jsonp&dataType=jsonp&timeout=20000&data=%7B%22";
	public static final String URL_PRODUCT_PIC_DETAIL2 = "type%22%3A%221%22%2C%22f%22%3A%22TB15fWEnNTpK1RjSZFM8qvG_Vla%22%7D&_=1543456761237";
	public static final String KEFU_URL = SERVER + "/v3/mhkf";
	public static final String MYEARNING= SERVER + "/v3/user/myEarnings";// 收益
	/**
	 * Unlike URL_GOODS_DETAIL_FIRST, this prefix uses a different host, has no jsv parameter and
	 * adds a callback parameter. Its partner URL_GOODS_PICTURE_SECOND ends the query right after
	 * the data value, with no trailing "&_=" parameter.
	 */
	public static final String URL_GOODS_PICTURE_FIRST = "https://api.m.taobao.com/h5/mtop.taobao.detail.getdesc/6.0/?appKey=YOUR_APP_KEY&t=1505715663120&sign=YOUR_SIGN&api=mtop.taobao.detail.getdesc&v=6.0&type=jsonp&dataType=jsonp&timeout=20000&callback=mtopjsonp1&data=%7B%22id%22%3A%22";
	public static final String URL_GOODS_PICTURE_SECOND = "%22%2C%22type%22%3A%220%22%2C%22f%22%3A%22TB196jwIMHqK1RjSZFk8qt%22%7D";
	/**
	 * Split across two source lines with "+", yet it is still a single compile-time constant. The
	 * joined value follows "#!id=", which places it in the fragment; per URI rules the fragment is
	 * not sent in the HTTP request. Its partner URL_GOODS_PICTURE_X_SECOND is declared further
	 * down, after CHECK_TAOBAO_SC, because partners are matched by name, not by position.
	 */
	public static final String URL_GOODS_PICTURE_X_FIRST = "https://h5.m.taobao.com/app/detail/desc.html?" +
			"_isH5Des=true#!id=";
	public static final String CHECK_TAOBAO_SC = SERVER + "/v3/user/taobao/sc/check"; // 检查用户是否收藏指定宝贝
	public static final String URL_GOODS_PICTURE_X_SECOND = "&type=0&f=TB196jwIMHqK1RjSZFk8qt.WFla";
	public static final String COMMISSION_SHOW= SERVER + "/v3/earnings/ranking";// 收益排行榜
	public static final String LOGIN_BINDTB = SERVER + "/v3/user/bindTB";//绑定淘宝
	public static final String TOUTIAO =SERVER + "/v3/headline";  //头条
	/**
	 * Written out on the BASE_URL host and equal to BASE_URL + "shop/goldAccount/cardTotal". It
	 * will not follow BASE_URL if that root changes.
	 */
	public static final String CAR_MONEY = "http://app.example/shop/goldAccount/cardTotal";  //梅卡币
	/**
	 * "/v3/user/bindWx" here and WEIXIN_BIND's "/v3/user/wx" are two different addresses, despite
	 * their matching comments.
	 */
	public static final String LOGIN_BINDWX = SERVER + "/v3/user/bindWx"; //微信绑定
	public static final String FRIENDS = SERVER + "/v1/user/friends";
	public static final String FRIENDS_DELETE = SERVER + "/v1/user/friends/delete";
	/**
	 * Ends with "?", so text appended to it starts the query directly, with no "?" or "&" in front
	 * of the first parameter. For example, AUTHO_TAOBAO_LINK + "a=1" gives
	 * ".../v3/user/taobao/auth?a=1".
	 */
	public static final String AUTHO_TAOBAO_LINK = SERVER+ "/v3/user/taobao/auth?";//生成授权链接
	public static final String JINGDONG_PRODUCT=SERVER + "/v3/product/jd/choiceness";//京东精选
	public static final String EXCHANGE_INTEGRAL=SERVER + "/v3/integral/convertibility/exchange";//兑换商品
	public static final String INTEGRAL_GOODS_DETAIL=SERVER + "/v3/integral/convertibility/detail";//兑换商品详情
	public static final String FORGET_PASSWORD=SERVER + "/v3/user/forgetPwd";//忘记密码
	public static final String CATOGERY_FUCTION_DETAIL=SERVER + "/v3/indexNavigation/detail";//导航功能详情
	public static final String NEW_LOGIN_RIGSTER=SERVER + "/v3/user/register";//新的注册
	/**
	 * Shares the "/user/info" tail with INFO but uses /v3 where INFO uses /v1.
	 */
	public static final String TOAST_INFO=SERVER + "/v3/user/info";//吐标内容
	public static final String EXCHANGE_INTEGRAL_DETAILS=SERVER + "/v3/integral/exchange/info";//兑换商品详情 webview
	public static final String PRODUCT_DETAIL_ALL=SERVER + "/v3/productDetails";//所有的详情
	public static final String INDEX_NAVIGATION_LIST=SERVER + "/v2/indexNavigation";//导航图标
	public static final String HELP_CENTRE=SERVER + "/v3/help/center";//帮助中心
	public static final String CHECK_INVITE_FRIEND=SERVER + "/v3/user/check/checkHasInviteUser";//检测是否有邀请码
	/**
	 * Holds the same address as INVITE_FRIEND_WITHDRAW. The two names are independent constants
	 * and must be edited together if the path moves.
	 */
	public static final String INVITE_WITHDRAW_RULES=SERVER + "/v3/user/invite/withdraw";//添加邀请好友提现账号
	public static final String INVITE_WITHDRAW=SERVER + "/v3/user/invite/withdrawal/spec";//添加邀请好友提现金额
	public static final String RIGISTER_RWARD=SERVER + "/v3/user/cashSign/signIn";//每日奖励
	public static final String RIGISTER_WITHDRAW=SERVER + "/v3/user/cashSign/withdrawal/spec";//每日提现
	/**
	 * RIGISTER_WITHDRAW_RULES and SIGN_WITHDRAW hold the same address, while RIGISTER_WITHDRAW
	 * ends in "/withdrawal/spec" and so differs from both.
	 */
	public static final String RIGISTER_WITHDRAW_RULES=SERVER + "/v3/user/cashSign/withdraw";//每日提现规则
	public static final String SIGN_WITHDRAW=SERVER + "/v3/user/cashSign/withdraw";//每日提现
	public static final String CHECK_CONTINUTE_SIGN=SERVER + "/v3/user/cashSign/checkContinueSign";//检查连续签到
	public static final String RIGISTER_PRODUCTS=SERVER + "/v3/user/cashSign/productList";//签到商品列表
	public static final String POSTER_RECOMEND=URL + "/v3/user/pos/webapp/poster";//首页推荐海报

	public static final String  RIGISTER_DAY=SERVER + "/v3/user/cashSign/getCashSignInfo";//签到天数
	public static final String INVITE_FRIEND_WITHDRAW=SERVER + "/v3/user/invite/withdraw";//邀请好友提现
	public static final String PRODUCT_BARCADE=URL + "/v3/webapp/product/qrCode";// 二维码
	public static final String COMMISSION_SOURCE=SERVER + "/v3/commission/source";//佣金明细
	public static final String EXCHANGE_GOLDLIST=SERVER + "/v3/integral/exchange/goldList";//努力兑换金币明细
	public static final String CHOOSE_PRODUCT_LIBRAY_LIST=SERVER + "/v3/product/favorites/item"; //添加到选品库
	public static final String MATERIAL_LIBRAY_LIST=SERVER + "/v3/product/material";//获得选品库中商品
	public static final String INVITE_INSTRUTION=SERVER + "/v3/help/center/single";//邀请说明
	public static final String SHARE_PRODUCT=SERVER + "/v3/product/share";//分享词
	public static final String UPGRADE_LIST=SERVER + "/v3/user/upgrade";//升级
	public static final String UPGRADE_TASK=SERVER + "/v3/user/task";//升级任务列表
	public static final String UPGRADE_TASK_OVER=SERVER + "/v3/user/task/upgrade";//升级任务完成
	public static final String GOODS_CATEGORY_LIST=SERVER + "/v1/goodsCategory";//商品分类
	public static final String GET_TKL_RULES=SERVER + "/v3/tkl/getTklSign";//获得淘口令的密码
	/**
	 * Written out in full and equal to BASE_URL + "shop/shopPhoto/getShopPhoto", so it does not
	 * follow BASE_URL.
	 */
	public static final String GET_SHOP_MENU_PICTURE="http://app.example/shop/shopPhoto/getShopPhoto";//getShopPhoto
	/**
	 * SHARE_POSTER's value is this address plus "/download". Both are built on SERVER_URL, not
	 * SERVER.
	 */
	public static final String SHARE_H5_PAGE= SERVER_URL + "/webapp/share";//分享页面
	public static final String SHARE_POSTER= SERVER_URL + "/webapp/share/download";//分享下载页面
	/**
	 * Built on MB_BASE_URL and so uses the coin host, even though the name carries no MB_ prefix.
	 */
	public static final String SHARE_LINK_URL = MB_BASE_URL+ "gold-sell-api/app/getLinkList";//链接列表
	/**
	 * The only int in the class. As a primitive constant it is copied into reading classes just
	 * like the string constants, so a new value takes effect only after those classes are
	 * recompiled.
	 */
	public static final int LIMIT = 10;

	/**
	 * Built on SERVER_URL under "/v3/webapp", while HELP_CENTRE and INVITE_INSTRUTION use SERVER.
	 * The help-centre entries therefore span two context paths on the same host.
	 */
	public static final String HELP_CENTRE_ITEM = SERVER_URL + "/v3/webapp/help/center/get"; //帮助中心详情

}
