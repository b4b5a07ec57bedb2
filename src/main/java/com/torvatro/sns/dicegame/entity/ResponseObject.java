/*
 * Turns the server's JSON replies into objects with public fields. Each reply type overrides read
 * to copy its own keys from one JSON object. Entity.paser stores code and message through head and
 * then feeds "data" to read, while EntityList.paser builds one item per element of the "data"
 * array and then runs the wrapper's read on the whole reply. Nested objects are filled in place
 * through sub, and shared key sets are reused through the final helpers readPerson and readMode.
 * Most paser overrides only narrow the return type so callers need no cast.
 */
package com.torvatro.sns.dicegame.entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.torvatro.sns.async.common.PResponse;

/**
 * 类名 ：ResponseObject.java<br>
 * 功能描述 : 服务器返回数据的实体类集合<br>
 * Holder of the reply types. A server reply is {"code":int, "message":text, "data":{...}} for one object
 * or {"code":int, "message":text, "data":[{...}, ...]} for a list. Field keys are the field names without
 * their one-letter prefix, in snake_case (pVideoAuth -> "video_auth"), except where a key is noted.
 * paser accepts null (no reply): the object keeps its defaults and Code stays 0.
 */
public class ResponseObject {

    /** Base of the replies: paser reads "code", "message", then the fields of the "data" object. */
    public static abstract class Entity extends PResponse {
        /**
         * Fills this object in place and returns it. A missing or non-object "data" still leaves
         * Code and message read, and a null json changes nothing. User and UserSid call this first
         * and then read their extra top-level key.
         */
        public Entity paser(JSONObject json) {
            if (json != null) {
                head(json);
                JSONObject data = json.optJSONObject("data");
                if (data != null) {
                    read(data);
                }
            }
            return this;
        }
        /** Reads the top-level "code" and "message". */
        protected final void head(JSONObject json) {
            // The org.json opt getters never throw. Absent or unconvertible keys fall back to
            // defaults, for example 0 for "code".
            Code = json.optInt("code");
            message = json.optString("message");
        }
        /** Reads this object's own fields from one JSON object (the "data" object or one list item). */
        protected void read(JSONObject d) {
        }
        /** Fills t from the object under key when there is one; returns t. */
        protected static <T extends Entity> T sub(T t, JSONObject d, String key) {
            // Only read runs on the nested object, never head, so nested code or message keys are
            // ignored. If the key is absent or is not an object, t keeps its earlier values.
            JSONObject o = d.optJSONObject(key);
            if (o != null) {
                t.read(o);
            }
            return t;
        }
    }

    /** Base of the list replies: mList from the "data" array; the wrapper's own fields from the top level. */
    public static abstract class EntityList<T extends Entity> extends Entity {
        public List<T> mList = new ArrayList<T>();
        /** A new item for one element of the "data" array. */
        protected abstract T item();
        /**
         * Replaces Entity.paser entirely. "data" is an array here, so it is never passed to read
         * as an object.
         */
        public EntityList<T> paser(JSONObject json) {
            if (json != null) {
                head(json);
                // A "data" that is an object rather than an array gives no items, but the code and
                // message above are still set.
                JSONArray array = json.optJSONArray("data");
                for (int i = 0; array != null && i < array.length(); i++) {
                    JSONObject o = array.optJSONObject(i);
                    // Elements that are not objects are skipped. For "data":[{"id":"7"},5,null]
                    // the list gets exactly one item.
                    if (o == null) {
                        continue;
                    }
                    // item() gives a fresh instance for each element, so every entry is a separate
                    // object.
                    T t = item();
                    t.read(o);
                    mList.add(t);
                }
                // Runs after the items are built and is given the whole reply rather than "data".
                // List wrappers such as FriendList therefore read their totals from keys beside
                // the array.
                read(json);
            }
            return this;
        }
    }

    /** Reply that carries only code and message. */
    public static class ResultCode extends Entity {
        /**
         * This and most of the later paser overrides only narrow the return type; the parsing is
         * Entity.paser unchanged.
         */
        public ResultCode paser(JSONObject json) {
            super.paser(json);
            return this;
        }
    }

    /** A user as shown in lists and pages (user.php detail keys: id, name, logo, mood, province, city, sex, frendship). */
    public static class Person extends Entity {
        /**
         * Taken from "id" by readPerson. Album, Photo and MListMode overwrite it afterwards from
         * "uid".
         */
        public String pUid;
        public String pName;
        public String pLogo;
        public String pAge;
        public String pCity;
        public String pProvince;
        public String pMood;
        public String pVipName;
        public String pCharm;
        /**
         * The int fields are 0 when their key is absent, because optInt defaults to 0.
         */
        public int pSex;
        public int pVipId;
        public int pVideoAuth;
        public int pMinGlod;
        public int pFrendship;
        protected void read(JSONObject d) {
            readPerson(d);
        }
        /** Reads the p* fields; pUid from "id". */
        protected final void readPerson(JSONObject d) {
            // Every Person subclass calls this first and then adds its own keys, so the person
            // keys are read the same way everywhere.
            pUid = d.optString("id");
            pName = d.optString("name");
            pLogo = d.optString("logo");
            pAge = d.optString("age");
            pCity = d.optString("city");
            pProvince = d.optString("province");
            pMood = d.optString("mood");
            pVipName = d.optString("vip_name");
            pCharm = d.optString("charm");
            pSex = d.optInt("sex");
            pVipId = d.optInt("vip_id");
            pVideoAuth = d.optInt("video_auth");
            pMinGlod = d.optInt("min_gold");
            pFrendship = d.optInt("frendship");
        }
    }

    /** Another user's profile (user.php detail with id). */
    public static class Stranger extends Person {
        public String sBar;
        public String sBirthDay;
        public String sHeight;
        public String sIncome;
        public String sLike;
        public String sProfession;
        public String sSinaWeiboBind;
        public Stranger paser(JSONObject json) {
            super.paser(json);
            return this;
        }
        /**
         * Calls readPerson directly instead of super.read. Both do the same here, since
         * Person.read only delegates.
         */
        protected void read(JSONObject d) {
            readPerson(d);
            sBar = d.optString("bar");
            sBirthDay = d.optString("birthday");
            sHeight = d.optString("height");
            sIncome = d.optString("income");
            sLike = d.optString("interest");
            sProfession = d.optString("profession");
            sSinaWeiboBind = d.optString("sina_weibo_bind");
        }
    }

    /** The logged-in user (user.php logon / detail); the session id comes as top-level "sid". */
    public static class User extends Stranger {
        public String uSid;
        public String uEmail;
        public String uNick;
        public String sImage;
        public String sMarriage;
        public int uHideAge;
        /**
         * The sid sits beside "data", so it is read from the top-level json after super.paser. The
         * null check is needed because super.paser accepts null.
         */
        public User paser(JSONObject json) {
            super.paser(json);
            if (json != null) {
                uSid = json.optString("sid");
            }
            return this;
        }
        /**
         * super.read fills the Person and Stranger fields first. The logged-in user's own keys are
         * read after that.
         */
        protected void read(JSONObject d) {
            super.read(d);
            uEmail = d.optString("email");
            uNick = d.optString("nick");
            sImage = d.optString("image");
            sMarriage = d.optString("marriage");
            uHideAge = d.optInt("hide_age");
        }
    }

    /** Session id of an open (weibo) login, top-level "sid". */
    public static class UserSid extends Entity {
        public String uSid;
        /**
         * Reads the same top-level "sid" as User, but no person fields.
         */
        public UserSid paser(JSONObject json) {
            super.paser(json);
            if (json != null) {
                uSid = json.optString("sid");
            }
            return this;
        }
    }

    public static class Friend extends Person {
        public int fOnline;
        /**
         * Replaces Person.read to add "online" after the shared person keys.
         */
        protected void read(JSONObject d) {
            readPerson(d);
            fOnline = d.optInt("online");
        }
    }

    public static class FriendList extends EntityList<Friend> {
        public String focusSum;
        public String fansSum;
        protected Friend item() {
            return new Friend();
        }
        public FriendList paser(JSONObject json) {
            super.paser(json);
            return this;
        }
        /**
         * Receives the top-level reply, not an array element. focus_sum and fans_sum are read from
         * beside "data".
         */
        protected void read(JSONObject d) {
            focusSum = d.optString("focus_sum");
            fansSum = d.optString("fans_sum");
        }
    }

    public static class SearchList extends EntityList<Friend> {
        protected Friend item() {
            return new Friend();
        }
        public SearchList paser(JSONObject json) {
            super.paser(json);
            return this;
        }
    }

    /**
     * Adds nothing to Person; it only gives ChallengeHallList its own item type.
     */
    public static class ChallengeHall extends Person {
    }

    public static class ChallengeHallList extends EntityList<ChallengeHall> {
        protected ChallengeHall item() {
            return new ChallengeHall();
        }
        public ChallengeHallList paser(JSONObject json) {
            super.paser(json);
            return this;
        }
    }

    /**
     * One row of a ranking: the ranked user (p* from "person", or from the row itself) with rank, integral
     * and gold. aPerson is that same user.
     */
    public static class AwardsRank extends Person {
        public String aRank;
        public String aIntegral;
        public String aGold;
        /**
         * Points at the row itself, so aPerson.pName and pName are the same field. No second
         * object is parsed.
         */
        public Person aPerson = this;
        protected void read(JSONObject d) {
            // In the nested form {"person":{...},"rank":...} the p* keys come from "person"; in a
            // flat row they come from the row itself. rank, integral and gold are read from the
            // row in both cases.
            JSONObject person = d.optJSONObject("person");
            readPerson(person != null ? person : d);
            aRank = d.optString("rank");
            aIntegral = d.optString("integral");
            aGold = d.optString("gold");
        }
    }

    public static class Rank extends AwardsRank {
    }

    public static class RankList extends EntityList<Rank> {
        protected Rank item() {
            return new Rank();
        }
        public RankList paser(JSONObject json) {
            super.paser(json);
            return this;
        }
    }

    /** A player's awards-match record (integral.php player_info); the player under "person". */
    public static class AwardsMatchRecord extends Entity {
        /**
         * Created up front so it is never null. It stays at its defaults when "person" is missing.
         */
        public Person aPerson = new Person();
        public String round;
        public String mWin;
        public String mLose;
        public String mRank;
        public String mIntegral;
        public String mGold;
        public String pool;
        public AwardsMatchRecord paser(JSONObject json) {
            super.paser(json);
            return this;
        }
        protected void read(JSONObject d) {
            sub(aPerson, d, "person");
            round = d.optString("round");
            mWin = d.optString("win");
            mLose = d.optString("lose");
            mRank = d.optString("rank");
            mIntegral = d.optString("integral");
            mGold = d.optString("gold");
            pool = d.optString("pool");
        }
    }

    public static class AwardsRankList extends EntityList<AwardsRank> {
        /**
         * Filled from the top-level "player_record", because EntityList.paser passes the whole
         * reply to read. Its own Code and message keep their defaults, since sub does not run
         * head.
         */
        public AwardsMatchRecord playerRecord = new AwardsMatchRecord();
        public String rankDate;
        protected AwardsRank item() {
            return new AwardsRank();
        }
        public AwardsRankList paser(JSONObject json) {
            super.paser(json);
            return this;
        }
        protected void read(JSONObject d) {
            sub(playerRecord, d, "player_record");
            rankDate = d.optString("rank_date");
        }
    }

    public static class AwardsMatchInfo extends Entity {
        public String aRound;
        public String aAwardPool;
        public String aTimer;
        public String aBalanceTimer;
        public AwardsMatchInfo paser(JSONObject json) {
            super.paser(json);
            return this;
        }
        protected void read(JSONObject d) {
            aRound = d.optString("round");
            aAwardPool = d.optString("award_pool");
            aTimer = d.optString("timer");
            aBalanceTimer = d.optString("balance_timer");
        }
    }

    /** Three ads: image url, jump page id and jump data each. */
    public static class ActivityInfo extends Entity {
        public String aDOneJumpUrl;
        public String aDTwoJumpUrl;
        public String aDThreeJumpUrl;
        public int aDOneJumpId;
        public int aDTwoJumpId;
        public int aDThreeJumpId;
        /**
         * optJSONObject gives null when the key is absent or is not an object, so these can be
         * null, unlike the string fields.
         */
        public JSONObject aDOneJumpDate;
        public JSONObject aDTwoJumpDate;
        public JSONObject aDThreeJumpDate;
        public ActivityInfo paser(JSONObject json) {
            super.paser(json);
            return this;
        }
        protected void read(JSONObject d) {
            aDOneJumpUrl = d.optString("ad_one_jump_url");
            aDOneJumpId = d.optInt("ad_one_jump_id");
            aDOneJumpDate = d.optJSONObject("ad_one_jump_date");
            aDTwoJumpUrl = d.optString("ad_two_jump_url");
            aDTwoJumpId = d.optInt("ad_two_jump_id");
            aDTwoJumpDate = d.optJSONObject("ad_two_jump_date");
            aDThreeJumpUrl = d.optString("ad_three_jump_url");
            aDThreeJumpId = d.optInt("ad_three_jump_id");
            aDThreeJumpDate = d.optJSONObject("ad_three_jump_date");
        }
    }

    /** An album photo: pId from "id", the owner's pUid from "uid". */
    public static class Album extends Person {
        public String pId;
        public String aKind;
        public String aPhoto;
        public String pScore;
        public String pComment;
        protected void read(JSONObject d) {
            readPerson(d);
            // readPerson has already set pUid from "id". Here "id" goes to pId instead and pUid is
            // overwritten from "uid". For example, {"id":"12","uid":"5"} gives pId "12" and pUid
            // "5".
            pId = d.optString("id");
            pUid = d.optString("uid");
            aKind = d.optString("kind");
            aPhoto = d.optString("photo");
            pScore = d.optString("score");
            pComment = d.optString("comment");
        }
    }

    public static class AlbumList extends EntityList<Album> {
        /**
         * Read from the top level, beside the photo array.
         */
        public int pFrendship;
        protected Album item() {
            return new Album();
        }
        public AlbumList paser(JSONObject json) {
            super.paser(json);
            return this;
        }
        protected void read(JSONObject d) {
            pFrendship = d.optInt("frendship");
        }
    }

    /** A photo: pId from "id", the owner's pUid from "uid". */
    public static class Photo extends Person {
        public String pId;
        public String pPhoto_Large;
        public String pPhoto_Small;
        protected void read(JSONObject d) {
            readPerson(d);
            pId = d.optString("id");
            // The same reassignment as in Album: after readPerson took "id", pUid becomes the
            // owner's "uid".
            pUid = d.optString("uid");
            pPhoto_Large = d.optString("photo_large");
            pPhoto_Small = d.optString("photo_small");
        }
    }

    public static class PhotoList extends EntityList<Photo> {
        protected Photo item() {
            return new Photo();
        }
        public PhotoList paser(JSONObject json) {
            super.paser(json);
            return this;
        }
    }

    /** A posted item by a user: lId from "id", the author's pUid from "uid". */
    public static class MListMode extends Person {
        public String lId;
        public String lContent;
        public String lDate;
        protected void read(JSONObject d) {
            readMode(d);
        }
        /** Reads the p* and l* fields. */
        protected final void readMode(JSONObject d) {
            // After readPerson, "uid" replaces pUid and "id" becomes the post id lId.
            readPerson(d);
            pUid = d.optString("uid");
            lId = d.optString("id");
            lContent = d.optString("content");
            lDate = d.optString("date");
        }
    }

    public static class PhotoScore extends MListMode {
        public String Score;
        /**
         * Uses readMode rather than super.read, the same pattern Reply, Say and Dynamic follow,
         * each adding its own keys after it.
         */
        protected void read(JSONObject d) {
            readMode(d);
            Score = d.optString("score");
        }
    }

    public static class PhotoScoreList extends EntityList<PhotoScore> {
        protected PhotoScore item() {
            return new PhotoScore();
        }
        public PhotoScoreList paser(JSONObject json) {
            super.paser(json);
            return this;
        }
    }

    public static class Reply extends MListMode {
        public String kind;
        protected void read(JSONObject d) {
            readMode(d);
            kind = d.optString("kind");
        }
    }

    public static class ReplyList extends EntityList<Reply> {
        protected Reply item() {
            return new Reply();
        }
        public ReplyList paser(JSONObject json) {
            super.paser(json);
            return this;
        }
    }

    /** A say (post) with its photo under "photo". */
    public static class Say extends MListMode {
        public Photo lPhoto = new Photo();
        public String sReplySum;
        protected void read(JSONObject d) {
            readMode(d);
            // The photo is filled in place and stays at its defaults when the say has none.
            sub(lPhoto, d, "photo");
            sReplySum = d.optString("reply_sum");
        }
    }

    public static class SayList extends EntityList<Say> {
        protected Say item() {
            return new Say();
        }
        public SayList paser(JSONObject json) {
            super.paser(json);
            return this;
        }
    }

    /** A say ("say") and its replies ("data"). */
    public static class SayDetails extends EntityList<Reply> {
        /**
         * Filled from the top-level "say", while the replies come from the "data" array.
         */
        public Say mSay = new Say();
        protected Reply item() {
            return new Reply();
        }
        public SayDetails paser(JSONObject json) {
            super.paser(json);
            return this;
        }
        protected void read(JSONObject d) {
            sub(mSay, d, "say");
        }
    }

    /** A friend's news item; dType tells which of dSay, dPhoto, dPerson, daAwardsMatchRecord it is about. */
    public static class Dynamic extends MListMode {
        /**
         * Only stored here. All four sub-objects are filled whenever their key is present,
         * whatever dType is, and the rest keep their defaults.
         */
        public int dType;
        public Say dSay = new Say();
        public Album dPhoto = new Album();
        public Person dPerson = new Person();
        public AwardsMatchRecord daAwardsMatchRecord = new AwardsMatchRecord();
        protected void read(JSONObject d) {
            readMode(d);
            dType = d.optInt("type");
            sub(dSay, d, "say");
            sub(dPhoto, d, "photo");
            sub(dPerson, d, "person");
            sub(daAwardsMatchRecord, d, "awards_match_record");
        }
    }

    public static class DynamicList extends EntityList<Dynamic> {
        protected Dynamic item() {
            return new Dynamic();
        }
        public DynamicList paser(JSONObject json) {
            super.paser(json);
            return this;
        }
    }

    /**
     * A notification (pool.php popup keys: type, kind, content, jump, jump_data, time, sender_uid,
     * sender_name, sender_logo). Also built from the local database.
     */
    public static class MyNotification extends MListMode {
        public int nId;
        public int nType;
        public int nJumpId;
        public int nRead;
        public int nUnreadSum;
        public String nJumpData;
        public String kind;
        public long nDate;
        /**
         * Does not call readMode. The sender comes from the sender_* keys, and lId, nId, nRead and
         * nUnreadSum are never set from JSON.
         */
        protected void read(JSONObject d) {
            nType = d.optInt("type");
            kind = d.optString("kind");
            lContent = d.optString("content");
            nJumpId = d.optInt("jump");
            nJumpData = d.optString("jump_data");
            nDate = d.optLong("time");
            pUid = d.optString("sender_uid");
            pName = d.optString("sender_name");
            pLogo = d.optString("sender_logo");
        }
    }

    /** A chat message (built locally). */
    public static class Message {
        /**
         * Not an Entity and has no paser. Every field starts at null or 0 until set.
         */
        public String mFromUid;
        public String mFromUName;
        public String mFromUserHeader;
        public String mText;
        public String mMessageId;
        public String mSendDateTime;
        public String mToUid;
        public String mToUName;
        public int mFromUMid;
        public int mToUMid;
        public int mReceiverStatus;
        public int mType;
        public int mReadReceipt;
        public long mReceiverDateTime;
    }

    /** Unread counts; Code is the total. */
    public static class MsgSum extends Entity {
        public int gameMsg;
        public int messageMsg;
        public int replyMsg;
        public int systemMsg;
        public MsgSum paser(JSONObject json) {
            super.paser(json);
            return this;
        }
        protected void read(JSONObject d) {
            gameMsg = d.optInt("game_msg");
            messageMsg = d.optInt("message_msg");
            replyMsg = d.optInt("reply_msg");
            systemMsg = d.optInt("system_msg");
        }
    }

    /** A prop (shop item). ownerProp is who gets it, set by the buyer. */
    public static class Prop extends Entity {
        public int pId;
        public int pKind;
        public int pHot;
        public String pName;
        public String pLogo;
        public String pIntroduce;
        public String pPrice;
        public String pPayMoney;
        public String pCount;
        /**
         * Starts at 1, and optDouble falls back to 1, so a missing "discount" reads as 1.0 rather
         * than 0.
         */
        public float pDiscount = 1;
        /**
         * Never filled by read or paser.
         */
        public Person ownerProp = new Person();
        public Prop paser(JSONObject json) {
            super.paser(json);
            return this;
        }
        protected void read(JSONObject d) {
            pId = d.optInt("id");
            pKind = d.optInt("kind");
            pHot = d.optInt("hot");
            pName = d.optString("name");
            pLogo = d.optString("logo");
            pIntroduce = d.optString("introduce");
            pPrice = d.optString("price");
            pPayMoney = d.optString("pay_money");
            pCount = d.optString("count");
            pDiscount = (float) d.optDouble("discount", 1);
        }
    }

    public static class PropDetail extends Prop {
        public PropDetail paser(JSONObject json) {
            super.paser(json);
            return this;
        }
    }

    /**
     * Adds nothing to Prop; it is a separate type for MyPropList items.
     */
    public static class MyProp extends Prop {
    }

    public static class PropVipList extends EntityList<Prop> {
        protected Prop item() {
            return new Prop();
        }
        public PropVipList paser(JSONObject json) {
            super.paser(json);
            return this;
        }
    }

    public static class MyPropList extends EntityList<MyProp> {
        protected MyProp item() {
            return new MyProp();
        }
        public MyPropList paser(JSONObject json) {
            super.paser(json);
            return this;
        }
    }

    /** Someone asks the user to give a prop: the asker ("person") and the prop ("prop"). */
    public static class GiveBlagOrder extends Entity {
        /**
         * Both are created up front, and each stays at its defaults when its key is missing.
         */
        public Person blagPerson = new Person();
        public Prop blagProp = new Prop();
        public GiveBlagOrder paser(JSONObject json) {
            super.paser(json);
            return this;
        }
        protected void read(JSONObject d) {
            sub(blagPerson, d, "person");
            sub(blagProp, d, "prop");
        }
    }

    public static class GoodsSum extends Entity {
        public String gold;
        public float ingot;
        public GoodsSum paser(JSONObject json) {
            super.paser(json);
            return this;
        }
        protected void read(JSONObject d) {
            gold = d.optString("gold");
            // Defaults to 0 when the key is absent. The cast narrows the double to a float.
            ingot = (float) d.optDouble("ingot", 0);
        }
    }

    public static class OrderNumber extends Entity {
        public String orderNumber;
        public OrderNumber paser(JSONObject json) {
            super.paser(json);
            return this;
        }
        protected void read(JSONObject d) {
            orderNumber = d.optString("order_number");
        }
    }

    /** How to edit one profile item: type 1 single choice, 2 multiple choice, 3 text of at most length chars. */
    public static class InfoSetting extends Entity {
        public String title;
        public String content;
        public String defaultContent;
        public int type;
        public int length;
        /**
         * Both lists start empty and read only appends to them, so one parse yields exactly the
         * array contents.
         */
        public List<String> optionList = new ArrayList<String>();
        public List<String> defaultList = new ArrayList<String>();
        public InfoSetting paser(JSONObject json) {
            super.paser(json);
            return this;
        }
        protected void read(JSONObject d) {
            title = d.optString("title");
            content = d.optString("content");
            defaultContent = d.optString("default_content");
            type = d.optInt("type");
            length = d.optInt("length");
            strings(optionList, d.optJSONArray("option_list"));
            strings(defaultList, d.optJSONArray("default_list"));
        }
        /**
         * A null array, meaning the key is absent or is not an array, adds nothing. Each element
         * goes into the list in its string form via optString.
         */
        private static void strings(List<String> list, JSONArray array) {
            for (int i = 0; array != null && i < array.length(); i++) {
                list.add(array.optString(i));
            }
        }
    }

    public static class LuckResult extends Entity {
        public int luckId;
        public String describe;
        public LuckResult paser(JSONObject json) {
            super.paser(json);
            return this;
        }
        protected void read(JSONObject d) {
            luckId = d.optInt("luck_id");
            describe = d.optString("describe");
        }
    }

    public static class LuckCount extends Entity {
        public int luckNum;
        public LuckCount paser(JSONObject json) {
            super.paser(json);
            return this;
        }
        protected void read(JSONObject d) {
            luckNum = d.optInt("luck_num");
        }
    }

    public static class LuckRecord extends Entity {
        public String name;
        public String date;
        public String awards;
        /**
         * Has no paser override. LuckRecordList calls read for each element, and a direct call to
         * paser still uses Entity.paser.
         */
        protected void read(JSONObject d) {
            name = d.optString("name");
            date = d.optString("date");
            awards = d.optString("awards");
        }
    }

    public static class LuckRecordList extends EntityList<LuckRecord> {
        protected LuckRecord item() {
            return new LuckRecord();
        }
        public LuckRecordList paser(JSONObject json) {
            super.paser(json);
            return this;
        }
    }

    public static class Record extends Entity {
        public String detailDate;
        public String memo;
        protected void read(JSONObject d) {
            detailDate = d.optString("detail_date");
            memo = d.optString("memo");
        }
    }

    public static class RecordList extends EntityList<Record> {
        protected Record item() {
            return new Record();
        }
        public RecordList paser(JSONObject json) {
            super.paser(json);
            return this;
        }
    }

    public static class NewTaskNum extends Entity {
        public int num;
        public NewTaskNum paser(JSONObject json) {
            super.paser(json);
            return this;
        }
        protected void read(JSONObject d) {
            num = d.optInt("num");
        }
    }

    /** A task; tDoneStatus 0 open, 1 done, 2 reward taken. */
    public static class SystemTask extends Entity {
        public String tId;
        public String tName;
        public String tIntroduce;
        public String tLogo;
        public int tDoneStatus;
        /**
         * tId is read as text while tDoneStatus is numeric, so a missing done_status reads as 0.
         */
        protected void read(JSONObject d) {
            tId = d.optString("id");
            tName = d.optString("name");
            tIntroduce = d.optString("introduce");
            tLogo = d.optString("logo");
            tDoneStatus = d.optInt("done_status");
        }
    }

    public static class SystemTaskList extends EntityList<SystemTask> {
        protected SystemTask item() {
            return new SystemTask();
        }
        public SystemTaskList paser(JSONObject json) {
            super.paser(json);
            return this;
        }
    }

    public static class TaskDetail extends Entity {
        public String tName;
        public String tIntroduce;
        public String goBtText;
        public int tDoneStatus;
        public int jumpViewId;
        public JSONObject jumpData;
        public TaskDetail paser(JSONObject json) {
            super.paser(json);
            return this;
        }
        protected void read(JSONObject d) {
            tName = d.optString("name");
            tIntroduce = d.optString("introduce");
            goBtText = d.optString("go_bt_text");
            tDoneStatus = d.optInt("done_status");
            jumpViewId = d.optInt("jump_view_id");
            // Null when the key is absent or is not an object, like the ad jump data.
            jumpData = d.optJSONObject("jump_data");
        }
    }

    /**
     * Has no fields of its own; Person parsing applies unchanged.
     */
    public static class NewVideoAuth extends Person {
    }

    public static class NewVideoAuthList extends EntityList<NewVideoAuth> {
        protected NewVideoAuth item() {
            return new NewVideoAuth();
        }
        public NewVideoAuthList paser(JSONObject json) {
            super.paser(json);
            return this;
        }
    }

    public static class UserDetailMatchScores extends Entity {
        public String profitToday;
        public String awardsMatchScore;
        public String winTotal;
        public String loseTotal;
        public String goldTotal;
        public String richDescribe;
        public UserDetailMatchScores paser(JSONObject json) {
            super.paser(json);
            return this;
        }
        protected void read(JSONObject d) {
            profitToday = d.optString("profit_today");
            awardsMatchScore = d.optString("awards_match_score");
            winTotal = d.optString("win_total");
            loseTotal = d.optString("lose_total");
            goldTotal = d.optString("gold_total");
            richDescribe = d.optString("rich_describe");
        }
    }

    /** Who may challenge / chat with the user ("1" = allowed), keys as written back by set_config. */
    public static class SystemConfig extends Entity {
        public String allowVip;
        public String allowReal;
        public String allowOther;
        public String allowChatVip;
        public String allowChatReal;
        public String allowChatOther;
        public SystemConfig paser(JSONObject json) {
            super.paser(json);
            return this;
        }
        protected void read(JSONObject d) {
            // The field names drop the "challenge" part of their keys; for example, allowVip comes
            // from allow_challenge_vip.
            allowVip = d.optString("allow_challenge_vip");
            allowReal = d.optString("allow_challenge_real");
            allowOther = d.optString("allow_challenge_other");
            allowChatVip = d.optString("allow_chat_vip");
            allowChatReal = d.optString("allow_chat_real");
            allowChatOther = d.optString("allow_chat_other");
        }
    }

    public static class SettingIcon extends Entity {
        public String Iurl;
        public SettingIcon paser(JSONObject json) {
            super.paser(json);
            return this;
        }
        protected void read(JSONObject d) {
            // Read from the key "url", not from a key derived from the field name.
            Iurl = d.optString("url");
        }
    }

    public static class Version extends Entity {
        public int verCode;
        public String verName;
        public String verInfo;
        public Version paser(JSONObject json) {
            super.paser(json);
            return this;
        }
        protected void read(JSONObject d) {
            verCode = d.optInt("ver_code");
            verName = d.optString("ver_name");
            verInfo = d.optString("ver_info");
        }
    }

    public static class Config extends Entity {
        public String cSection;
        public String cKey;
        public String cValue;
        /**
         * Has no paser override. ConfigList calls read for each element of "data".
         */
        protected void read(JSONObject d) {
            cSection = d.optString("section");
            cKey = d.optString("key");
            cValue = d.optString("value");
        }
    }

    public static class ConfigList extends EntityList<Config> {
        public String cTime;
        protected Config item() {
            return new Config();
        }
        public ConfigList paser(JSONObject json) {
            super.paser(json);
            return this;
        }
        /**
         * The list's time stamp sits at the top level, beside "data".
         */
        protected void read(JSONObject d) {
            cTime = d.optString("time");
        }
    }
}
