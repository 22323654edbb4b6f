/*
 * Wraps each backend call for the user account, addresses, messages, registration, earnings,
 * sign-in rewards and withdrawals in its own static method, and none of them keeps state. Every
 * method builds an OkGo request, tags it with the caller's object, adds form fields and calls
 * execute. Execute returns at once, and the parsed or raw response goes to the callback that was
 * passed in. Several methods share one endpoint and differ only in a type field or in the generic
 * type the callback parses the body into. The only shared state is read-only: the stored "cid"
 * value and the stored token, both read from SharedPreferencesUtil at the moment of each call.
 */
package com.jq.meihuishidai.api;

import android.content.Context;

import com.jq.meihuishidai.bean.ActionCenterBean;
import com.jq.meihuishidai.bean.AddressBean;
import com.jq.meihuishidai.bean.BrowseLogBean;
import com.jq.meihuishidai.bean.CollectionBean;
import com.jq.meihuishidai.bean.EarningBean;
import com.jq.meihuishidai.bean.FansFromServerBean;
import com.jq.meihuishidai.bean.FriendsBean;
import com.jq.meihuishidai.bean.GroupReceiveBean;
import com.jq.meihuishidai.bean.InviteFriendBean;
import com.jq.meihuishidai.bean.KindOfCashBeanAll;
import com.jq.meihuishidai.bean.LzyResponse;
import com.jq.meihuishidai.bean.MsgBean;
import com.jq.meihuishidai.bean.Point;
import com.jq.meihuishidai.bean.ProductBean;
import com.jq.meihuishidai.bean.SignAllBean;
import com.jq.meihuishidai.bean.TaskCommissionBean;
import com.jq.meihuishidai.bean.TaskRewardBeanAll;
import com.jq.meihuishidai.bean.TaskUpGradeBean;
import com.jq.meihuishidai.bean.ToastBean;
import com.jq.meihuishidai.bean.UserBean;
import com.jq.meihuishidai.bean.UserPoin;
import com.jq.meihuishidai.bean.VipBean;
import com.jq.meihuishidai.bean.ZhifubaoAccountBean;
import com.jq.meihuishidai.callback.DialogCallback;
import com.jq.meihuishidai.callback.JsonCallback;
import com.jq.meihuishidai.util.CommonUtil;
import com.jq.meihuishidai.util.SharedPreferencesUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.util.List;
import java.util.Map;

//登录、修改用户信息
public class UserAPI {

    /**
     * Code-based login that sends the phone number and verification code. It also attaches the cid
     * value as it stands in shared preferences when the call is made, so a cid saved after the
     * request is built is not sent. The body is parsed into a loose Map for the callback to read.
     */
    public static void login(Context context, String phone_no, String verify_code, DialogCallback<LzyResponse<Map<String, Object>>> callback) {
        // Tagging with the context lets OkGo cancel every pending request carrying the same tag at
        // once, which is why each method in this class tags its request with the object the caller
        // passes in.
        PostRequest request = OkGo.post("http://api.shop.example/mhsd-api/v1/user/login")
                .tag(context)
                .params("phone_no", phone_no)
                .params("verify_code", verify_code)
                .params("cid", SharedPreferencesUtil.getInstance(context).getString("cid"));
        // Execute is asynchronous: this method returns before the server answers, and success or
        // failure reaches only the callback, so callers must not expect any result when the method
        // returns.
        request.execute(callback);
    }

    /**
     * Password overload of login that posts to the same endpoint with the same fields plus
     * password. Because verify_code is still sent, the caller has to supply some value for it;
     * which field the server actually checks is decided by the server.
     */
    public static void login(Context context, String phone_no, String verify_code, String password, DialogCallback<LzyResponse<Map<String, Object>>> callback) {
        PostRequest request = OkGo.post("http://api.shop.example/mhsd-api/v1/user/login")
                .tag(context)
                .params("phone_no", phone_no)
                .params("verify_code", verify_code)
                .params("password", password)
                .params("cid", SharedPreferencesUtil.getInstance(context).getString("cid"));
        request.execute(callback);
    }

    /**
     * Takes Object instead of Context because tag accepts any object, so any holder the caller
     * wants to cancel by can be used. No form fields are sent and the body is parsed into a
     * UserBean.
     */
    public static void info(Object context, DialogCallback<LzyResponse<UserBean>> callback) {
        PostRequest request = OkGo.post("http://api.shop.example/mhsd-api/v1/user/info")
                .tag(context);
        request.execute(callback);
    }

    /**
     * Same info resource on the v3 path. It differs from info by sending an int type field, and
     * the callback parses the body into a list of ToastBean instead of a single UserBean.
     */
    public static void infoforToast(Object context, int type, DialogCallback<LzyResponse<List<ToastBean>>> callback) {
        PostRequest request = OkGo.post("http://api.shop.example/mhsd-api/v3/user/info")
                .tag(context)
                .params("type", type);
        request.execute(callback);
    }

    /**
     * Shares its endpoint with integralNew. This variant parses the same response into a
     * string-to-string map, so fields that are not strings depend on how the callback converts
     * them.
     */
    public static void integral(Object context, DialogCallback<LzyResponse<Map<String, String>>> callback) {
        PostRequest request = OkGo.post("http://api.shop.example/mhsd-api/v1/user/integral")
                .tag(context);
        request.execute(callback);
    }

    /**
     * Same request as integral, parsed into a typed UserPoin. Choosing between the two only
     * changes the shape the caller receives.
     */
    public static void integralNew(Object context, DialogCallback<LzyResponse<UserPoin>> callback) {
        PostRequest request = OkGo.post("http://api.shop.example/mhsd-api/v1/user/integral")
                .tag(context);
        request.execute(callback);
    }

    /**
     * Sends the new nickname as a single form field and leaves all validation, such as length or
     * empty input, to the server.
     */
    public static void nickname(Context context, String nickname, DialogCallback<LzyResponse<Map<String, String>>> callback) {
        PostRequest request = OkGo.post("http://api.shop.example/mhsd-api/v1/user/nickname")
                .tag(context)
                .params("nickname", nickname);
        request.execute(callback);
    }

    /**
     * Phone update that pairs the new number with a verification code. The code has to be
     * requested beforehand through verifycode for the same number, otherwise the pair sent here
     * will not match.
     */
    public static void tel(Context context, String tel, String verify_code, DialogCallback<LzyResponse<Map<String, String>>> callback) {
        PostRequest request = OkGo.post("http://api.shop.example/mhsd-api/v1/user/tel")
                .tag(context)
                .params("tel", tel)
                .params("verify_code", verify_code);
        request.execute(callback);
    }

    /**
     * One of six methods that post to the shared address endpoint. It is the only one that sends
     * no type field, just contacts, tel and address.
     */
    public static void address(Context context, String contacts, String tel, String address, DialogCallback<LzyResponse<Map<String, String>>> callback) {
        PostRequest request = OkGo.post("http://api.shop.example/mhsd-api/v1/user/address")
                .tag(context)
                .params("contacts", contacts)
                .params("tel", tel)
                .params("address", address);
        request.execute(callback);
    }

    /**
     * Address list request that uses type=list on the shared address endpoint. The callback reads
     * the addresses from a map of lists keyed by name.
     */
    public static void getAddressList(Context context, DialogCallback<LzyResponse<Map<String, List<AddressBean>>>> callback) {
        PostRequest request = OkGo.post("http://api.shop.example/mhsd-api/v1/user/address")
                .tag(context)
                .params("type", "list");
        request.execute(callback);
    }

    /**
     * One of only two GET calls in this class, and it uses a plain StringCallback, so the caller
     * receives the raw body text and must parse it itself.
     */
    public static void getAddressDefault(Context context, StringCallback callback) {
        // The value saved under the TOKEN key is the one sent in the uid field below.
        // getTaobaoCheck reads the same preference in the same way.
        String uid = SharedPreferencesUtil.getInstance(context).getString(SharedPreferencesUtil.TOKEN);
        GetRequest request = OkGo.get("http://api.shop.example/mhsd-api/v1/user/address")
                .tag(context)
                .params("type", "getDefault")
                .params("uid", uid);
        request.execute(callback);
    }

    /**
     * Marks one address as default with type=default and the id passed in defaultId. Because
     * defaultId is a String, the caller has to turn numeric ids into text.
     */
    public static void setDefaultAddress(Context context, String defaultId, DialogCallback<LzyResponse<Map<String, String>>> callback) {
        PostRequest request = OkGo.post("http://api.shop.example/mhsd-api/v1/user/address")
                .tag(context)
                .params("type", "default")
                .params("defaultId", defaultId);
        request.execute(callback);
    }

    /**
     * Unlike the other address methods, the type field here comes from the caller, so a single
     * method can send different address operations. All fields, including id and defaultAddress,
     * are sent every time.
     */
    public static void addAddress(Context context, String type, String id, String contacts, String tel, String area, String address, String defaultAddress, DialogCallback<LzyResponse<Map<String, String>>> callback) {
        PostRequest request = OkGo.post("http://api.shop.example/mhsd-api/v1/user/address")
                .tag(context)
                .params("type", type)
                .params("id", id)
                .params("contacts", contacts)
                .params("tel", tel)
                .params("area", area)
                .params("address", address)
                .params("defaultAddress", defaultAddress);
        request.execute(callback);
    }

    /**
     * Bulk delete with type=deletes. Several ids travel as one string, so the caller has to build
     * that string in whatever form the server expects.
     */
    public static void deleteAddress(Context context, String ids, DialogCallback<LzyResponse<Map<String, String>>> callback) {
        PostRequest request = OkGo.post("http://api.shop.example/mhsd-api/v1/user/address")
                .tag(context)
                .params("type", "deletes")
                .params("ids", ids);
        request.execute(callback);
    }

    /**
     * Requests an SMS code. The timestamp, nonce and sign are computed by the caller and forwarded
     * unchanged, so any signing logic has to live with the caller.
     */
    public static void verifycode(Context context, String tel, String timestamp, String nonce, String sign, DialogCallback<LzyResponse<Map<String, String>>> callback) {
        PostRequest request = OkGo.post("http://api.shop.example/mhsd-api/v1/verifycode")
                .tag(context)
                .params("tel", tel)
                .params("timestamp", timestamp)
                .params("nonce", nonce)
                .params("sign", sign);
        request.execute(callback);
    }

    /**
     * Checks a phone number and code pair on its own, sending the code under verify_code as tel
     * does, without changing the stored number.
     */
    public static void checkUserCode(Context context, String tel, String code, DialogCallback<LzyResponse<Map<String, String>>> callback) {
        PostRequest request = OkGo.post("http://api.shop.example/mhsd-api/v1/user/tel/verify")
                .tag(context)
                .params("tel", tel)
                .params("verify_code", code);
        request.execute(callback);
    }

    /**
     * Fetches referrer data into a FriendsBean with no fields sent. referrerAdd parses its reply
     * into the same bean type.
     */
    public static void referrer(Context context, DialogCallback<LzyResponse<FriendsBean>> callback) {
        PostRequest request = OkGo.post("http://api.shop.example/mhsd-api/v1/user/referrer")
                .tag(context);
        request.execute(callback);
    }

    /**
     * Sets the referrer from the single string passed in, and the reply is parsed as a FriendsBean
     * just like referrer.
     */
    public static void referrerAdd(Context context, String referrer, DialogCallback<LzyResponse<FriendsBean>> callback) {
        PostRequest request = OkGo.post("http://api.shop.example/mhsd-api/v1/user/referrer/add")
                .tag(context)
                .params("referrer", referrer);
        request.execute(callback);
    }

    /**
     * Answers a pending transfer identified by present_id. agree is sent as an int, and its
     * meaning is fixed by the server.
     */
    public static void presentConfirm(Object context, String present_id, int agree, DialogCallback<LzyResponse<Map<String, Object>>> callback) {
        PostRequest request = OkGo.post("http://api.shop.example/mhsd-api/v1/user/present/confirm")
                .tag(context)
                .params("present_id", present_id)
                .params("agree", agree);
        request.execute(callback);
    }

    /**
     * Sends points to a friend. integral is the amount and type is a separate int flag, both sent
     * as form fields.
     */
    public static void present(Object context, String friend, int integral, int type, DialogCallback<LzyResponse<Map<String, Object>>> callback) {
        PostRequest request = OkGo.post("http://api.shop.example/mhsd-api/v1/user/present")
                .tag(context)
                .params("friend", friend)
                .params("integral", integral)
                .params("type", type);
        request.execute(callback);
    }

    /**
     * Lists friends into a FriendsBean, the same type referrer uses.
     */
    public static void friends(Object context, DialogCallback<LzyResponse<FriendsBean>> callback) {
        PostRequest request = OkGo.post("http://api.shop.example/mhsd-api/v1/user/friends")
                .tag(context);
        request.execute(callback);
    }

    /**
     * Removes one friend, identified by the string passed in friend.
     */
    public static void friendsDelete(Object context, String friend, DialogCallback<LzyResponse<Map<String, Object>>> callback) {
        PostRequest request = OkGo.post("http://api.shop.example/mhsd-api/v1/user/friends/delete")
                .tag(context)
                .params("friend", friend);

        request.execute(callback);
    }

    /**
     * Reads the stored search keys. The callback gets them as lists of strings inside a map.
     */
    public static void searchHistory(Context context, DialogCallback<LzyResponse<Map<String, List<String>>>> callback) {
        PostRequest request = OkGo.post("http://api.shop.example/mhsd-api/v1/user/search/history")
                .tag(context);
        request.execute(callback);
    }

    /**
     * Clears all search history on the server. No key is sent, so the call is all or nothing.
     */
    public static void searchHistoryDeleteAll(Context context, DialogCallback<LzyResponse<Object>> callback) {
        PostRequest request = OkGo.post("http://api.shop.example/mhsd-api/v1/user/search/deleteAll")
                .tag(context);
        request.execute(callback);
    }

    /**
     * Records one search key. Any duplicate handling is up to the server.
     */
    public static void searchAdd(Context context, String searchKey, DialogCallback<LzyResponse<Object>> callback) {
        PostRequest request = OkGo.post("http://api.shop.example/mhsd-api/v1/user/search/add")
                .tag(context)
                .params("searchKey", searchKey);
        request.execute(callback);
    }

    /**
     * Message paging with the page size fixed at 10 and start supplied by the caller. Every paged
     * method here that sends limit uses 10, and only the start value changes between pages.
     */
    public static void message(Object context, int start, DialogCallback<LzyResponse<Map<String, List<MsgBean>>>> callback) {
        PostRequest request = OkGo.post("http://api.shop.example/mhsd-api/v1/user/message")
                .tag(context)
                .params("limit", 10)
                .params("start", start);
        request.execute(callback);
    }

    /**
     * Deletes one message by its int id.
     */
    public static void messageDelete(Object context, int message_id, DialogCallback<LzyResponse<Map<String, Object>>> callback) {
        PostRequest request = OkGo.post("http://api.shop.example/mhsd-api/v1/user/message/delete")
                .tag(context)
                .params("message_id", message_id);
        request.execute(callback);
    }

    /**
     * Returns the unread count inside a loose map, with no fields sent.
     */
    public static void messageUnreadNum(Object context,DialogCallback<LzyResponse<Map<String, Object>>> callback){
        PostRequest request = OkGo.post("http://api.shop.example/mhsd-api/v1/user/message/unReadNum")
                .tag(context);
        request.execute(callback);
    }

    /**
     * Marks one message read. Note the camel-case field name messageId, while messageDelete uses
     * message_id.
     */
    public static void messageRead(Object context,int messageId,DialogCallback<LzyResponse<Map<String, Object>>> callback){
        PostRequest request = OkGo.post("http://api.shop.example/mhsd-api/v1/user/message/read")
                .tag(context)
                .params("messageId",messageId);
        request.execute(callback);
    }

    /**
     * Loads the newest activities as lists of ActionCenterBean keyed inside a map.
     */
    public static void activity(Context context, DialogCallback<LzyResponse<Map<String, List<ActionCenterBean>>>> callback) {
        PostRequest request = OkGo.post("http://api.shop.example/mhsd-api/v1/user/activityNewest")
                .tag(context);
        request.execute(callback);
    }

    /**
     * Claims or fetches one activity by the string usr_act_id.
     */
    public static void activitygGet(Context context, String usr_act_id, DialogCallback<LzyResponse<Map<String, Object>>> callback) {
        PostRequest request = OkGo.post("http://api.shop.example/mhsd-api/v1/user/activity/get")
                .tag(context)
                .params("usr_act_id", usr_act_id);
        request.execute(callback);
    }

    /**
     * Only tells the server about the logout. It reads and clears nothing locally, so any local
     * session cleanup has to happen in the caller.
     */
    public static void userLogout(Context context, DialogCallback<LzyResponse<Map<String, Object>>> callback) {
        PostRequest request = OkGo.post("http://api.shop.example/mhsd-api/v1/user/logout")
                .tag(context);
        request.execute(callback);
    }

    /**
     * The only multipart upload in this class: every File in the list is attached under the same
     * icon field, and the request posts to a different service prefix from the other methods.
     */
    public static void userIcon(Object context,List<File> icon,DialogCallback<LzyResponse<Map<String, Object>>> callback){
        PostRequest request = OkGo.post("http://api.shop.example/mhsd/v1/webapp/user/icon")
                .tag(context)
                .addFileParams("icon",icon);
        request.execute(callback);
    }

    /**
     * Sex is sent as an int here, while thirdLogin and the longest rigisterMsg overload send it as
     * a String.
     */
    public static void updateSex(Object context,int sex,DialogCallback<LzyResponse<Map<String, Object>>> callback){
        PostRequest request = OkGo.post("http://api.shop.example/mhsd-api/v1/user/sex")
                .tag(context)
                .params("sex",sex);
        request.execute(callback);
    }

    /**
     * The only method that takes a JsonCallback instead of a DialogCallback. The response is a
     * loose map.
     */
    public static void getIMAccount(Object context,JsonCallback<LzyResponse<Map<String,Object>>> callback){
        PostRequest request = OkGo.post("http://api.shop.example/mhsd-api/v1/user/im/account")
                .tag(context);
        request.execute(callback);
    }

    /**
     * Third-party login. The caller's token is sent under the field name accessToken, and the
     * stored cid is attached at call time, as in login.
     */
    public static void thirdLogin(Context context, String channel, String channelUid, String name, String sex, String imageUrl,String token, DialogCallback<LzyResponse<Map<String, Object>>> callback) {
        PostRequest request = OkGo.post("http://api.shop.example/mhsd-api/v1/user/third/login")
                .tag(context)
                .params("channel", channel)
                .params("channelUid", channelUid)
                .params("name", name)
                .params("sex", sex)
                .params("imageUrl", imageUrl)
                .params("accessToken", token)
                .params("cid", SharedPreferencesUtil.getInstance(context).getString("cid"));
        request.execute(callback);
    }

    /**
     * Reports the device environment together with the stored cid.
     */
    public static void userEnvironment(Context context,DialogCallback<LzyResponse<Map<String, Object>>> callback){
        String appPlatform = CommonUtil.getMetaData(context,"APP_PLATFORM");
        // This assignment replaces the APP_PLATFORM metadata read above, so the platform field
        // sent is always the literal "APP".
        appPlatform = "APP";
        String phoneType = CommonUtil.getMetaData(context,"PHONE_TYPE");
        String phoneBrand = CommonUtil.getDeviceBrand();
        String phoneModel = CommonUtil.getSystemModel();
        String androidVersion = CommonUtil.getSystemVersion();

        // Version name of the installed app, sent unchanged in appVersion.
        String appVersion = CommonUtil.getVersionName(context);
        // phoneType joins four values with "|": for metadata t, brand b, model m and version v it
        // sends "t|b|m|v". A null piece shows up as the text "null" in its slot, because Java
        // string concatenation turns null into that text.
        PostRequest request = OkGo.post("http://api.shop.example/mhsd-api/v1/user/environment")
                .tag(context)
                .params("cid", SharedPreferencesUtil.getInstance(context).getString("cid"))
                .params("appPlatform", appPlatform)
                .params("phoneType", phoneType + "|" + phoneBrand + "|" + phoneModel + "|" + androidVersion)
                .params("appVersion", appVersion);
        request.execute(callback);
    }

    /**
     * Moves the account from oldPhone to newPhone. The verification code goes under verifyCode, in
     * camel case, unlike tel and checkUserCode.
     */
    public static void changePhone(Context context, String oldPhone, String newPhone,String code, DialogCallback<LzyResponse<Map<String, String>>> callback) {
        PostRequest request = OkGo.post("http://api.shop.example/mhsd-api/v1/user/tel/change")
                .tag(context)
                .params("oldPhone", oldPhone)
                .params("newPhone", newPhone)
                .params("verifyCode", code);
        request.execute(callback);
    }

    /**
     * Fetches welcome content into a string map, with no fields sent.
     */
    public static void userWelcome(Context context, DialogCallback<LzyResponse<Map<String, String>>> callback) {
        PostRequest request = OkGo.post("http://api.shop.example/mhsd-api/v1/user/welcome")
                .tag(context);
        request.execute(callback);
    }

    /**
     * Browse-log paging sends only start and no limit, so unlike the other paged calls the page
     * size is left entirely to the server.
     */
    public static void getLogs(Context context,int start, DialogCallback<LzyResponse<Map<String, List<BrowseLogBean>>>> callback) {
        PostRequest request = OkGo.post("http://api.shop.example/mhsd-api/v3/user/browseLogList")
                .tag(context)
                .params("start", start);
        request.execute(callback);
    }

    /**
     * Deletes browse-log entries whose ids are joined into one string by the caller.
     */
    public static void deleteLogs(Context context, String ids, DialogCallback<LzyResponse<Map<String, String>>> callback) {
        PostRequest request = OkGo.post("http://api.shop.example/mhsd-api/v3/user/browseLogDeletes")
                .tag(context)
                .params("ids", ids);
        request.execute(callback);
    }

    /**
     * Adds an item to the collection list. itemId is a long, while the matching delete takes ids
     * as a string.
     */
    public static void addRecovers(Context context,long itemId,DialogCallback<LzyResponse<Map<String,Object>>> callback){
        PostRequest request = OkGo.post("http://api.shop.example/mhsd-api/v3/user/addCollect")
                .tag(context)
                .params("itemId",itemId);
        request.execute(callback);
    }

    /**
     * Removes collected items using an ids string built by the caller.
     */
    public static void deleteRecovers(Context context,String ids,DialogCallback<LzyResponse<Map<String,Object>>> callback){
        PostRequest request = OkGo.post("http://api.shop.example/mhsd-api/v3/user/delCollect")
                .tag(context)
                .params("ids",ids);
        request.execute(callback);
    }

    /**
     * Pages through collected items with start only, so the page size is again left to the server.
     */
    public static void getRecovers(Context context,int start, DialogCallback<LzyResponse<Map<String, List<CollectionBean>>>> callback){
        PostRequest request = OkGo.post("http://api.shop.example/mhsd-api/v3/user/collectList")
                .tag(context)
                .params("start",start);
        request.execute(callback);
    }

    /**
     * Fetches poster images as lists of strings inside a map.
     */
    public static void getPoster(Context context,DialogCallback<LzyResponse<Map<String,List<String>>>> callback){
        PostRequest request = OkGo.post("http://api.shop.example/mhsd/v3/user/pos/webapp/poster")
                .tag(context);
        request.execute(callback);
    }

    /**
     * Shortest of three register overloads, all posting to one endpoint. It sends the reference,
     * the int type, the phone number and the verification code.
     */
    public static void rigisterMsg(Context context,String reference,int type,String registerTel,String verifyCode,DialogCallback<LzyResponse<UserBean>> callback){
        PostRequest request = OkGo.post("http://api.shop.example/mhsd-api/v3/user/register")
                .tag(context)
                .params("reference",reference)
                .params("type",type)
                .params("registerTel",registerTel)
                .params("verifyCode",verifyCode);
        request.execute(callback);
    }

    /**
     * Adds openid and channelUid to the basic register fields, for sign-ups that link a
     * third-party account.
     */
    public static void rigisterMsg(Context context,String reference,int type,String registerTel,String verifyCode,String openid,String channelUid,DialogCallback<LzyResponse<UserBean>> callback){
        PostRequest request = OkGo.post("http://api.shop.example/mhsd-api/v3/user/register")
                .tag(context)
                .params("reference",reference)
                .params("type",type)
                .params("registerTel",registerTel)
                .params("verifyCode",verifyCode)
                .params("openid", openid)
                .params("channelUid", channelUid);
        request.execute(callback);
    }

    /**
     * Also sends name, sex and imageUrl. Every field of the shorter overloads is repeated here, so
     * adding a field to registration means editing all three overloads.
     */
    public static void rigisterMsg(Context context,String reference,int type,String registerTel,String verifyCode,String openid,String channelUid,String name,String sex,String imageUrl,DialogCallback<LzyResponse<UserBean>> callback){
PostRequest request = OkGo.post("http://api.shop.example/mhsd-api/v3/user/register")
        .tag(context)
        .params("reference",reference)
        .params("type",type)
        .params("registerTel",registerTel)
        .params("verifyCode",verifyCode)
        .params("openid", openid)
        .params("channelUid", channelUid)
        .params("name", name)
        .params("sex", sex)
        .params("imageUrl", imageUrl);
    request.execute(callback);
}

    /**
     * Checks a phone number. The answer comes back as a single string payload.
     */
    public static void valifyTel(Context context,String tel,DialogCallback<LzyResponse<String>> callback){
        PostRequest request = OkGo.post("http://api.shop.example/mhsd-api/v3/user/verifyTel")
                .tag(context)
                .params("tel",tel);
        request.execute(callback);
    }

    /**
     * Resets the password with the number, code and new password. All three are sent as they are,
     * and no hashing or checks happen on the client.
     */
    public static void forgetPassword(Context context,String tel,String verifyCode,String password,DialogCallback<LzyResponse<String>> callback){
        PostRequest request = OkGo.post("http://api.shop.example/mhsd-api/v3/user/forgetPwd")
                .tag(context)
                .params("tel",tel)
                .params("verifyCode",verifyCode)
                .params("password",password);
        request.execute(callback);
    }

    /**
     * Binds a withdrawal account. The account holder's name is sent under accountName;
     * zhifubaoBind sends the same two fields to its own endpoint.
     */
    public static void weixinBind(Context context,String account,String name,DialogCallback<LzyResponse<String>> callback){
        PostRequest request = OkGo.post("http://api.shop.example/mhsd-api/v3/user/wx")
                .tag(context)
                .params("account",account)
                .params("accountName",name);
        request.execute(callback);
    }

    /**
     * Same field layout as weixinBind, posted to a different endpoint.
     */
    public static void zhifubaoBind(Context context,String account,String name,DialogCallback<LzyResponse<String>> callback){
        PostRequest request = OkGo.post("http://api.shop.example/mhsd-api/v3/user/alipay")
                .tag(context)
                .params("account",account)
                .params("accountName",name);
        request.execute(callback);
    }

    /**
     * Lists the exchange options as Point lists inside a map.
     */
    public static void exchangeGoldList(Context context,DialogCallback<LzyResponse<Map<String,List<Point>>>> callback){
        PostRequest request = OkGo.post("http://api.shop.example/mhsd-api/v3/integral/exchange/goldList")
                .tag(context);
        request.execute(callback);
    }

    /**
     * Exchanges points for one option. goodsId is a long and is sent as its decimal text.
     */
    public static void exchangeGold(Context context,long goodsId,DialogCallback<LzyResponse<String>> callback){
        PostRequest request = OkGo.post("http://api.shop.example/mhsd-api/v3/integral/exchange/gold")
                .tag(context)
                .params("goodsId",goodsId);
        request.execute(callback);
    }

    /**
     * Short bind-by-openId overload. Its reply is parsed as a plain String, while the overload
     * below, which posts to the same endpoint, parses a Map.
     */
    public static void loginBindWeiXin(Context context, String openId, DialogCallback<LzyResponse<String>> callback){
        PostRequest request = OkGo.post("http://api.shop.example/mhsd-api/v3/user/bindWx")
                .tag(context)
                .params("openId",openId);
        request.execute(callback);
    }

    /**
     * Adds tel and verifyCode to the openId bind. Because the callback type differs, callers
     * cannot swap the two overloads without changing how they read the reply.
     */
    public static void loginBindWeiXin(Context context, String openId, String phone, String verifyCode, DialogCallback<LzyResponse<Map<String,String>>> callback){
        PostRequest request = OkGo.post("http://api.shop.example/mhsd-api/v3/user/bindWx")
                .tag(context)
                .params("openId",openId)
                .params("tel", phone)
                .params("verifyCode", verifyCode);
        request.execute(callback);
    }

    /**
     * Same three fields as the longer loginBindWeiXin, posted to its own bind endpoint.
     */
    public static void loginBindTaobao(Context context, String openId,String phone,String verifyCode,DialogCallback<LzyResponse<Map<String,String>>> callback){
        PostRequest request = OkGo.post("http://api.shop.example/mhsd-api/v3/user/bindTB")
                .tag(context)
                .params("openId", openId)
                .params("tel", phone)
                .params("verifyCode", verifyCode);
        request.execute(callback);
    }


    /**
     * 我的粉丝
     */
    public static void myFans(Context context, int start, String type,DialogCallback<LzyResponse<FansFromServerBean>> callback){
        // Fan paging with a fixed limit of 10. The type filter is a String here, while myGroups
        // takes an int.
        PostRequest request = OkGo.post("http://api.shop.example/mhsd-api/v3/user/fans")
                .tag(context)
                .params("type",type)
                .params("start",start)
                .params("limit",10);
        request.execute(callback);
    }
    /**
     * 我的团队
     */
    public static void myGroups(Context context,int type,int start,DialogCallback<LzyResponse<GroupReceiveBean>> callback){
        // Team paging with a fixed limit of 10 and an int type filter.
        PostRequest request = OkGo.post("http://api.shop.example/mhsd-api/v3/user/team")
                .tag(context)
                .params("type",type)
                .params("start",start)
                .params("limit",10);
        request.execute(callback);
    }

    public static void modifyZhifubao(Context context, String id, String realName,String account, String tel, String verifyCode, DialogCallback<LzyResponse< Map<String,ZhifubaoAccountBean>>> callback){

        // Updates the withdrawal account identified by id, with the phone code required alongside
        // the new name and account.
        PostRequest request = OkGo.post("http://api.shop.example/mhsd-api/v3/user/updateWDAccount")
                .tag(context)
                .params("id",id)
                .params("realName",realName)
                .params("account",account)
                .params("tel",tel)
                .params("verifyCode",verifyCode);
        request.execute(callback);
    }
    /**
     * 提现
     */
    public static void withdrawCash(Context context,String amount,DialogCallback<LzyResponse<String>> callback){
        // The amount is a String, so it is sent exactly as the caller formatted it: "10.50" goes
        // out as "10.50", with no rounding or parsing here.
        PostRequest request = OkGo.post("http://api.shop.example/mhsd-api/v3/withdraw/deposit")
                .tag(context)
                .params("amount",amount);
        request.execute(callback);
    }
    /**
     * 获取提现账号(支付宝和微信)
     */
    public static void getZhifubaoAccount(Context context ,DialogCallback<LzyResponse<Map<String,ZhifubaoAccountBean>>> callback){
        // The reply is a map of ZhifubaoAccountBean, which lets several withdrawal accounts come
        // back under separate keys.
        PostRequest request = OkGo.post("http://api.shop.example/mhsd-api/v3/user/WDAccount")
                .tag(context);
        request.execute(callback);
    }
    /**
     * 添加提现账号
     */
    public static void addZhifubaoAccount(Context context,String account,String realName,String tel,String verifyCode, DialogCallback<LzyResponse<Map<String,ZhifubaoAccountBean>>> callback){

        // Same fields as modifyZhifubao minus id, so the server has no existing record to match
        // and treats the request as a new one.
        PostRequest request = OkGo.post("http://api.shop.example/mhsd-api/v3/user/addWDAccount")
                .tag(context)
                .params("account",account)
                .params("realName",realName)
                .params("tel",tel)
                .params("verifyCode",verifyCode);
        request.execute(callback);
    }

    /**
     * 我的收入
     */
    public static void getMyEarnings(Context context,DialogCallback<LzyResponse<Map<String,EarningBean>>> callback){
        // Earnings are returned as EarningBean values keyed inside a map.
        PostRequest request = OkGo.post("http://api.shop.example/mhsd-api/v3/user/myEarnings")
                .tag(context);
        request.execute(callback);
    }

    /**
     * 意见反馈 v3
     */
    public static void addSuggestions(Context context,int type,String description,String tel, DialogCallback<LzyResponse<String>> callback){
        // Sends feedback. type is an int category; the description and contact number are sent as
        // they are.
        PostRequest request = OkGo.post("http://api.shop.example/mhsd-api/v3/user/suggestion")
                .tag(context)
                .params("type",type)
                .params("description",description)
                .params("tel",tel);
        request.execute(callback);
    }

    /**
     * Reads upgrade task progress into a TaskUpGradeBean.
     */
    public static void upGradeTasks(Context context, DialogCallback<LzyResponse<TaskUpGradeBean>> callback){
        PostRequest request = OkGo.post("http://api.shop.example/mhsd-api/v3/user/task")
                .tag(context);
        request.execute(callback);
    }

    /**
     * Completes the upgrade. No fields are sent, so the server decides eligibility from its own
     * records.
     */
    public static void upGradeTaskOver(Context context, DialogCallback<LzyResponse<String>> callback){
        PostRequest request = OkGo.post("http://api.shop.example/mhsd-api/v3/user/task/upgrade")
                .tag(context);
        request.execute(callback);
    }

    /**
     * Lists the membership levels as VipBean lists inside a map.
     */
    public static void upGradeList(Context context, DialogCallback<LzyResponse<Map<String,List<VipBean>>>> callback) {
        PostRequest request = OkGo.post("http://api.shop.example/mhsd-api/v3/user/upgrade")
                .tag(context);
        request.execute(callback);
    }

    /**
     * Cash sign-in status, parsed into a SignAllBean.
     */
    public static void rigisterDays(Context context,DialogCallback<LzyResponse<SignAllBean>> callback){
        PostRequest request = OkGo.post("http://api.shop.example/mhsd-api/v3/user/cashSign/getCashSignInfo")
                .tag(context);
        request.execute(callback);
    }

    /**
     * Performs the daily sign-in. Repeated calls reach the server each time, and no local guard
     * prevents duplicates.
     */
    public static void rigisterRward(Context context,DialogCallback<LzyResponse<Map<String,String>>> callback){
        PostRequest request = OkGo.post("http://api.shop.example/mhsd-api/v3/user/cashSign/signIn")
                .tag(context);
        request.execute(callback);
    }

    /**
     * Sign-in product paging with a fixed limit of 10.
     */
    public static void rigisterProducts(Context context,int start,DialogCallback<LzyResponse<Map<String,List<ProductBean>>>> callback){
        PostRequest request = OkGo.post("http://api.shop.example/mhsd-api/v3/user/cashSign/productList")
                .tag(context)
                .params("start",start)
                .params("limit",10);
        request.execute(callback);
    }

    /**
     * Commission records with a fixed limit of 10, filtered by the int billType. Unlike most calls
     * here, the reply is a bare list.
     */
    public static void getCommissionSource(Context context,int start,int billType,DialogCallback<LzyResponse<List<TaskCommissionBean>>> callback){
        PostRequest request = OkGo.post("http://api.shop.example/mhsd-api/v3/commission/source")
                .tag(context)
                .params("start",start)
                .params("limit",10)
                .params("billType",billType);
        request.execute(callback);
    }

    public static void getInviteFriend(Context context,DialogCallback<LzyResponse<InviteFriendBean>> callback){
        PostRequest request = OkGo.post("http://api.shop.example/mhsd-api/v3/user/invite/info")
                .tag(context);
        request.execute(callback);
    }

    /**
     * Help text lookup keyed by location. The reply nests string maps inside a map.
     */
    public static void getInviteInstruction(Context context,String location, DialogCallback<LzyResponse<Map<String,Map<String,String>>>> callback){
        PostRequest request = OkGo.post("http://api.shop.example/mhsd-api/v3/help/center/single")
                .tag(context)
                .params("location",location);
        request.execute(callback);
    }

    /**
     * Withdrawal options for invite rewards. getRigisterWithDraw parses its reply into the same
     * KindOfCashBeanAll type.
     */
    public static void getInviteWithDraw(Context context, DialogCallback<LzyResponse<KindOfCashBeanAll>> callback){
        PostRequest request = OkGo.post("http://api.shop.example/mhsd-api/v3/user/invite/withdrawal/spec")
                .tag(context);
        request.execute(callback);
    }

    /**
     * Invite bill paging with a fixed limit of 10, parsed into a TaskRewardBeanAll.
     */
    public static void getInviteList(Context context, int start,DialogCallback<LzyResponse<TaskRewardBeanAll>>callback){
        PostRequest request = OkGo.post("http://api.shop.example/mhsd-api/v3/user/invite/bill")
                .tag(context)
                .params("start",start)
                .params("limit",10);
        request.execute(callback);
    }

    /**
     * Commission withdrawal. Like withdrawCash, it sends a free-form amount string rather than a
     * spec id.
     */
    public static void getWithDraw(Context context,String amount,DialogCallback<LzyResponse<String>> callback){
        PostRequest request = OkGo.post("http://api.shop.example/mhsd-api/v3/user/commission/withdraw")
                .tag(context)
                .params("amount",amount);
        request.execute(callback);
    }

    /**
     * Invite withdrawal picks a preset option by specId instead of sending an amount;
     * getSignWithDraw works the same way.
     */
    public static void getInviteFriendWithDraw(Context context,String specId,DialogCallback<LzyResponse<String>> callback){
        PostRequest request = OkGo.post("http://api.shop.example/mhsd-api/v3/user/invite/withdraw")
                .tag(context)
                .params("specId",specId);
        request.execute(callback);
    }

    public static void getRigisterWithDraw(Context context,DialogCallback<LzyResponse<KindOfCashBeanAll>> callback){
        PostRequest request = OkGo.post("http://api.shop.example/mhsd-api/v3/user/cashSign/withdrawal/spec")
                .tag(context);
        request.execute(callback);
    }

    /**
     * Withdraws the sign-in reward chosen by specId, one of the options returned by
     * getRigisterWithDraw.
     */
    public static void getSignWithDraw(Context context,String specId,DialogCallback<LzyResponse<String>> callback){
        PostRequest request = OkGo.post("http://api.shop.example/mhsd-api/v3/user/cashSign/withdraw")
                .tag(context)
                .params("specId",specId);
        request.execute(callback);
    }


    /**
     * The int show flag is the only field sent, and the reply is a string map.
     */
    public static void getRedBag(Context context,int show,DialogCallback<LzyResponse<Map<String,String>>> callback){
        PostRequest request = OkGo.post("http://api.shop.example/mhsd-api/v3/user/newbie/redPacket")
                .tag(context)
                .params("show",show);
        request.execute(callback);
    }


    /**
     * Posts to whatever URL the caller passes, with no fields, and delivers the raw body through a
     * StringCallback.
     */
    public static void getAuthouRedict(Context context,String url,StringCallback callback){
        PostRequest request = OkGo.post(url)
                .tag(context);
        request.execute(callback);
    }

    public static void getTaobaoCheck(Context context,String infoType,StringCallback callback){
        // As in getAddressDefault, the stored token value is sent under the field name uid.
        String uid = SharedPreferencesUtil.getInstance(context).getString(SharedPreferencesUtil.TOKEN);
        PostRequest request = OkGo.post("http://api.shop.example/mhsd-api/v3/user/taobao/sc/check")
                .tag(context)
                .params("uid",uid)
                .params("infoType",infoType);
        request.execute(callback);
    }

    /**
     * Second GET call. The body is parsed into a list of string maps.
     */
    public static void getVipPic(Context context,DialogCallback<LzyResponse<List<Map<String,String>>>> callback){
        GetRequest request = OkGo.get("http://api.shop.example/mhsd-api/v3/product/grappic")
                .tag(context);
        request.execute(callback);
    }
}
