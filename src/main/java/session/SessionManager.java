/*
 * Two stores back the session. The first is a private SharedPreferences file with strings under
 * fixed keys, plus one key per quiz. The second is a SQLite database, opened writable in the
 * constructor and kept open until close(). Reads use "" as the default and turn it into null or a
 * logged-out state, while writes use apply() and return before the disk write. The root config is
 * stored as raw JSON and parsed again on every getRootConfig call, which includes every
 * getUserName call.
 */
package session;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;

import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.QuizKeyModel;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.UserObject;

/**
 * The user's session: the logged-in user's token, the root config last received from the server
 * (which carries the user object and the app config), the shipping address, and the rows kept
 * per post (liked posts, cached posts) in the session database.
 */
public class SessionManager {

    public static final String PREFS_NAME = "session";
    public static final String USER_TOKEN = "user_token";
    public static final String ROOT_CONFIG = "root_config";
    public static final String SHIPPING_DATA = "shipping_data";
    /** Followed by the quiz id; holds that quiz's answers saved on the device (JSON array). */
    public static final String QUIZ_KEYS = "quiz_keys_";

    private final SharedPreferences sessionPrefs;
    public final DatabaseHelper databaseHelper;

    public SessionManager(Context context) {
        sessionPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // The database is opened here, so its tables exist as soon as the session is created.
        databaseHelper = new DatabaseHelper(context);
    }

    /**
     * A user is logged in while a user token is stored.
     */
    public boolean isLoggedIn() {
        // Any stored non-empty token counts as logged in; only "" means logged out.
        return !getUserId().equals("");
    }

    /**
     * The logged-in user's token, which identifies the user to the server ("" when logged out).
     */
    public String getUserId() {
        // Returns the stored token, despite the method's name.
        return sessionPrefs.getString(USER_TOKEN, "");
    }

    /**
     * Stores the user's token; "" logs the user out.
     */
    public void setUserToken(String token) {
        // apply() updates the in-memory values at once, so the next read already sees the token
        // even before it reaches disk.
        sessionPrefs.edit().putString(USER_TOKEN, token).apply();
    }

    /**
     * The user's name from the stored user object, or "" when there is none.
     */
    public String getUserName() {
        RootConfig config = getRootConfig();
        UserObject user = config == null ? null : config.getUserObject();
        // The config may lack a user object, and the user may lack a name; both cases give "".
        if (user == null || user.getName() == null) {
            return "";
        }
        return user.getName();
    }

    /**
     * The stored root config, or null before the first one has been saved.
     */
    public RootConfig getRootConfig() {
        String json = sessionPrefs.getString(ROOT_CONFIG, "");
        // "" means nothing was ever saved; any other string is handed to RootConfig.fromJson.
        if (json.equals("")) {
            return null;
        }
        return RootConfig.fromJson(json);
    }

    public void saveRootConfig(String json) {
        // The JSON is stored unchecked, so malformed text only shows up when getRootConfig parses
        // it.
        sessionPrefs.edit().putString(ROOT_CONFIG, json).apply();
    }

    public void saveShippingJson(String json) {
        sessionPrefs.edit().putString(SHIPPING_DATA, json).apply();
    }

    /**
     * The shipping address last entered (a ShippingDataObject's JSON), or "" when there is none.
     */
    public String getShippingJson() {
        return sessionPrefs.getString(SHIPPING_DATA, "");
    }

    /**
     * The answers saved on the device for a quiz, or null when none are saved.
     */
    public List<QuizKeyModel> loadQuizKeys(int quizId) {
        String json = sessionPrefs.getString(QUIZ_KEYS + quizId, "");
        if (json.equals("")) {
            return null;
        }
        // The same key scheme as saveQuizKeys, so a quiz id reads back exactly what was saved for
        // it.
        return QuizKeyModel.fromJsonArray(json);
    }

    /**
     * Keeps a quiz's answers (JSON array of {q, a}) on the device, replacing any saved before.
     */
    public void saveQuizKeys(int quizId, String json) {
        sessionPrefs.edit().putString(QUIZ_KEYS + quizId, json).apply();
    }

    public boolean isPostLiked(int postId) {
        Cursor cursor = databaseHelper.database.rawQuery(
                "SELECT post_id FROM liked_posts WHERE post_id = ?", new String[]{String.valueOf(postId)});
        // True when at least one row matches; duplicate rows for the same post still read as
        // liked.
        boolean liked = cursor.moveToFirst();
        // The cursor is closed before returning, whatever the result.
        cursor.close();
        return liked;
    }

    /**
     * Keeps the post's JSON so the post can be shown without a network.
     */
    public void cachePost(int postId, String json) {
        ContentValues values = new ContentValues();
        values.put("post_id", postId);
        values.put("json", json);
        // post_id is the primary key, so caching post 5 twice leaves one row holding the newer
        // JSON.
        databaseHelper.database.insertWithOnConflict("cached_posts", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * The cached copy of a post, or null when the post was never cached.
     */
    public Post getCachedPost(int postId) {
        Cursor cursor = databaseHelper.database.rawQuery(
                "SELECT json FROM cached_posts WHERE post_id = ?", new String[]{String.valueOf(postId)});
        // Column 0 is the only column selected, the json.
        String json = cursor.moveToFirst() ? cursor.getString(0) : null;
        cursor.close();
        return json == null ? null : Post.fromJson(json);
    }

    /**
     * Closes the session database; call when the screen that opened the session goes away.
     */
    public void close() {
        // Closes the shared database object, so no query method here may run afterwards.
        databaseHelper.close();
    }

    /**
     * The session database: table liked_posts (post_id) and table cached_posts (post_id, json).
     */
    public static class DatabaseHelper extends SQLiteOpenHelper {

        public final SQLiteDatabase database;

        public DatabaseHelper(Context context) {
            // The file is "session.db" at version 1; onCreate runs only when the file does not
            // exist yet.
            super(context, "session.db", null, 1);
            database = getWritableDatabase();
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // liked_posts has no key, so the same post_id can be stored more than once.
            db.execSQL("CREATE TABLE liked_posts (post_id INTEGER)");
            db.execSQL("CREATE TABLE cached_posts (post_id INTEGER PRIMARY KEY, json TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
