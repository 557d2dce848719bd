/*
 * Builds the app's backend requests and turns each reply into a model object or a SimpleError,
 * which it hands to a per-call listener interface. Each request method puts a packagename entry
 * and its own arguments into a string map. It wraps that map in a MajorRequestJson together with
 * authToken, an entity name and an action name, then enqueues apiService.sendRequest; uploadFile
 * sends the same fields as multipart parts instead. Replies are handled asynchronously in Retrofit
 * callbacks: most handlers parse a 2xx body with the model's fromJson, and failures are mapped
 * through errorMapper or built from the server's Bs5Response error body. The constructor only
 * schedules API client setup in the background, so apiService, errorMapper and authToken are
 * shared public state that must be set before requests are made.
 */
package ir.almelix.mpapp.dataproviders;

import android.content.Context;

import com.google.gson.JsonParseException;

import apiservice.ApiService;
import errors.ErrorMapper;
import ir.almelix.mpapp.api.ApiClientInitializer;
import ir.almelix.mpapp.api.MajorAPIClient;
import ir.almelix.mpapp.libraries.ApiCallbacks;
import ir.almelix.mpapp.libraries.AppUtil;
import ir.almelix.mpapp.libraries.StringParser;
import ir.almelix.mpapp.models.AppConfig;
import ir.almelix.mpapp.models.AppText;
import ir.almelix.mpapp.models.Bs5Response;
import ir.almelix.mpapp.models.CartItem;
import ir.almelix.mpapp.models.CategoriesItem;
import ir.almelix.mpapp.models.Comment;
import ir.almelix.mpapp.models.FormOrder;
import ir.almelix.mpapp.models.Order;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.Purchase;
import ir.almelix.mpapp.models.Quiz;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.Session;
import ir.almelix.mpapp.models.SimpleError;
import ir.almelix.mpapp.models.Ticket;
import ir.almelix.mpapp.models.TicketReply;
import ir.almelix.mpapp.models.apimodels.MajorRequestJson;
import ir.almelix.mpapp.models.postitems.FullFormVal;
import ir.almelix.mpapp.models.postitems.FullPollVal;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import strings.StringDecoder;

/**
 * Holds no lock of its own. The public fields apiService, errorMapper and authToken are read each
 * time a request is built or a reply arrives, so assigning them while calls are in flight changes
 * only what later reads see.
 */
public class OnlineDAO {

    static {
        // Runs once, when the class is initialized, and loads the native library that supplies
        // EngineAK. If the library cannot be found, the UnsatisfiedLinkError surfaces at the first
        // use of OnlineDAO and no instance can be created.
        System.loadLibrary("JNIEncrypt");
    }

    /**
     * Receives the result of getAppConfig. When that call gets no response at all, the error
     * arrives as a SimpleError with code 1023 and text from appText, not from errorMapper.
     */
    public static interface RootConfigCallback {
        void onSuccess(RootConfig result);

        void onError(SimpleError error);
    }

    public static interface SessionsListener {
        void onSuccess(List<Session> sessions);

        void onError(SimpleError error);
    }

    /**
     * Shared by getWalletBalance, addPostToFav, removePostFromFav and updateUserInfo. onSuccess
     * gets the whole decoded reply, so checking its code and fields is left to the implementer.
     */
    public static interface Bs5ResponseCallback {
        void onSuccess(Bs5Response result);
        void onError(SimpleError error);
    }
    public static interface ReservedCallbackTwo {

    }

    /**
     * Filled by getPostListByCat and getPostListByType from a JSON array reply, via
     * Post.fromJsonArray.
     */
    public static interface PostListCallback {
        void onSuccess(List<Post> result);
        void onError(SimpleError error);
    }

    public static interface ReservedCallbackThree {

    }

    /**
     * Used by getPost. A reply that fails to parse arrives as a SimpleError with code 12 that
     * carries the parser's message, instead of the mapper's usual parse error.
     */
    public static interface PostCallback {
        void onSuccess(Post post);

        void onError(SimpleError error);
    }

    public static interface ReservedCallbackFour {

    }

    /**
     * Used by checkOtp. onSuccess gets the reply body as raw text, unparsed. onSpecialCode gets
     * the decoded error body when a non-5xx error reply carries code 26900, and onError receives
     * every other failure.
     */
    public static interface OtpCheckCallback {
        void onSuccess(String result);
        void onError(SimpleError error);
        void onSpecialCode(Bs5Response result);
    }
    /**
     * Used by sendOtpViaEmail and sendOtpViaSms. Their error text also carries the getEn text when
     * the app config's debug mode is "1".
     */
    public static interface OtpSendCallback {
        void onSuccess(Bs5Response result);

        void onError(SimpleError error);

    }

    public static interface ReservedCallbackFive {

    }
    public static interface ReservedCallbackSix {

    }

    public static interface ResponseCallback {
        void onSuccess(Bs5Response result);

        void onError(SimpleError error);
    }


    public static interface ReservedCallbackSeven {

    }

    /**
     * Receives the decoded Bs5Response of createPendingPurchase; no field of it is checked before
     * delivery.
     */
    public static interface PendingPurchaseCallback {

        void onSuccess(Bs5Response response);
        void onError(SimpleError error);
    }

    public static interface ReservedCallbackEight {

    }
    public static interface TicketsListener {
        void onSuccess(List<Ticket> tickets);

        void onError(SimpleError error);
    }

    public static interface TicketRepliesListener {
        void showReplies(List<TicketReply> replies);

        void showError(SimpleError error);
    }

    public static interface ReservedCallbackEleven {

    }

    public static interface ReservedCallbackTwelve {

    }

    /**
     * Receives the FullPollVal parsed from the reply to getPoll.
     */
    public static interface PollCallback {
        void onSuccess(FullPollVal result);

        void onError(SimpleError error);
    }
    /**
     * Declared without static, but a member interface is implicitly static in Java, so it is used
     * exactly like the sibling callbacks. getForm reports through it.
     */
    public interface FormCallback {
        void onSuccess(FullFormVal result);
        void onError(SimpleError error);

    }
    public static interface ReservedCallbackThirteen {

    }
    public static interface FormOrderResultListener {
        void onSuccess(FormOrder formOrder);

        void onError(SimpleError error);
    }
    public static interface ReservedCallbackFifteen {

    }
    public static interface OrdersListener {
        void showOrders(List<Order> orders);

        void showError(SimpleError error);
    }
    /**
     * Receives the decoded Bs5Response of checkBazaarPurchase; no field of it is checked before
     * delivery.
     */
    public static interface PurchaseCallback {
        void onSuccess(Bs5Response response);
        void onError(SimpleError error);
    }

    public static interface OrderCallback {

        void onSuccess(Order order);

        void onError(SimpleError error);
    }

    /**
     * Passed to the constructor and carried inside InitCallback. Unlike the other callbacks, its
     * error is a plain String, not a SimpleError.
     */
    public static interface CompletionCallback {
        void onComplete();
        void onError(String error);
    }

    /**
     * Carries the DAO being set up and the screen's completion callback through client set-up,
     * up to InitCompletionAdapter.
     */
    public static class InitCallback implements MajorAPIClient.ClientSetupState {
        public final OnlineDAO onlineDAO;
        public final CompletionCallback completion;

        public InitCallback(OnlineDAO onlineDAO, CompletionCallback completion) {
            this.onlineDAO = onlineDAO;
            this.completion = completion;
        }
    }

    public static interface CartItemsListener {
        void onCartItemsLoaded(List<CartItem> items);

        void onCartItemsError(SimpleError error);
    }

    /**
     * Receives a category together with its sub-categories and posts.
     */
    public static interface CategoryItemsListener {
        void onCategoryLoaded(CategoriesItem category, List<CategoriesItem> subcategories, List<Post> posts);

        void onCategoryError(SimpleError error);
    }

    public static interface CommentListListener {
        void onSuccess(List<Comment> comments);

        void onError(SimpleError error);
    }

    public static interface FormOrdersListener {
        void onOrdersLoaded(List<FormOrder> orders);

        void onError(SimpleError error);
    }

    public static interface PurchasesListener {
        void onPurchasesLoaded(List<Purchase> purchases);

        void onError(SimpleError error);
    }

    /**
     * Receives the posts and categories of a search.
     */
    public static interface PostsResultHandler {
        void onSuccess(List<Post> posts, List<CategoriesItem> categories);

        void onError(SimpleError error);
    }

    public static interface QuizResultHandler {
        void onSuccess(Quiz quiz);

        void onError(SimpleError error);
    }

    /**
     * Receives the raw reply text.
     */
    public static interface StringResultHandler {
        void onSuccess(String result);

        void onError(SimpleError error);
    }

    /**
     * Receives one ticket; errors carry no detail.
     */
    public static interface TicketListener {
        void showTicket(Ticket ticket);

        void showError();
    }

    /**
     * Assigned only after the setup task has been handed to the executor, so a non-null apiClient
     * does not mean setup has finished. The setup outcome reaches ApiClientInitializer, not this
     * object.
     */
    public final MajorAPIClient apiClient;
    /**
     * A separate instance from the local ApiCallbacks that runs client setup in the constructor.
     */
    public final ApiCallbacks executor = new ApiCallbacks();
    /**
     * Read by AppUtil.getDeviceId when getAppConfig, checkOtp and createPendingPurchase add the
     * device_id entry. Holding it keeps that Context referenced for as long as the DAO lives.
     */
    public final Context context;
    /**
     * Used by uploadFile. onSuccess gets the url field of the reply; a reply that lacks that field
     * arrives as the mapper's read error.
     */
    public static interface UploadCallback {
        void onSuccess(String fileUrl);

        void onError(SimpleError error);
    }
    /**
     * Every request method calls it directly, so it has to be assigned before the first request.
     * If it is still null, the call throws NullPointerException on the caller's thread before
     * anything is enqueued, and no callback is invoked.
     */
    public ApiService apiService;
    /**
     * Read inside the reply and failure handlers, so it must be in place by the time any reply
     * arrives. getPost also reaches through it to appText for its parse-error text.
     */
    public ErrorMapper errorMapper;
    /**
     * Sent as the first argument of every MajorRequestJson and as the session part in uploadFile.
     * It is read when each request is built, so a new token affects only requests made afterwards;
     * it starts empty.
     */
    public String authToken = "";

    /**
     * Stores context, appText and appConfig, then hands a client setup task and an
     * ApiClientInitializer to a new ApiCallbacks and returns without waiting. The completion
     * callback travels inside InitCallback, so it is invoked from the setup path rather than from
     * this constructor. apiService and errorMapper are not assigned here.
     */
    public OnlineDAO(AppText appText, AppConfig appConfig, Context context, CompletionCallback callback) {
        StringDecoder.decode(-102132000067968L);
        StringDecoder.decode(-101801287586176L);
        StringDecoder.decode(-101758337913216L);
        StringDecoder.decode(-101736863076736L);
        StringDecoder.decode(-101977381245312L);
        StringDecoder.decode(-101887186932096L);
        StringDecoder.decode(-101444805300608L);
        StringDecoder.decode(-101655258698112L);
        StringDecoder.decode(-101281596543360L);
        StringDecoder.decode(-101290186477952L);
        StringDecoder.decode(-101264416674176L);
        StringDecoder.decode(-101273006608768L);
        StringDecoder.decode(-101204287132032L);
        StringDecoder.decode(-101311661314432L);
        StringDecoder.decode(-103326000976256L);
        StringDecoder.decode(-102866439475584L);
        StringDecoder.decode(-102853554573696L);
        StringDecoder.decode(-102806309933440L);
        StringDecoder.decode(-103068302938496L);
        StringDecoder.decode(-103055418036608L);
        StringDecoder.decode(-103042533134720L);
        StringDecoder.decode(-102995288494464L);
        StringDecoder.decode(-102552906862976L);
        StringDecoder.decode(-102561496797568L);
        new StringParser();
        this.context = context;
        this.appText = appText;
        this.appConfig = appConfig;
        // Built after context, appText and appConfig are assigned, so setup code that reaches the
        // DAO through it can read those three fields.
        InitCallback setupState = new InitCallback(this, callback);
        // Published to apiClient only after setup has been scheduled below.
        MajorAPIClient client = new MajorAPIClient();
        // A local instance, separate from the executor field; it runs only this setup task.
        ApiCallbacks executor = new ApiCallbacks();

        StringDecoder.decode(-102132000067968L);
        StringDecoder.decode(-101801287586176L);
        StringDecoder.decode(-101758337913216L);
        StringDecoder.decode(-101736863076736L);
        StringDecoder.decode(-101977381245312L);
        StringDecoder.decode(-101887186932096L);
        StringDecoder.decode(-101444805300608L);
        StringDecoder.decode(-101655258698112L);
        StringDecoder.decode(-101281596543360L);
        StringDecoder.decode(-101290186477952L);
        StringDecoder.decode(-101264416674176L);
        StringDecoder.decode(-101273006608768L);
        StringDecoder.decode(-101204287132032L);
        StringDecoder.decode(-101311661314432L);
        String domainPart = StringDecoder.decode(-103326000976256L);
        StringDecoder.decode(-102866439475584L);
        String apiRoutePart = StringDecoder.decode(-102853554573696L);
        StringDecoder.decode(-102806309933440L);
        String baseDomainPart = StringDecoder.decode(-103068302938496L);
        String exceptionApiRoutePart = StringDecoder.decode(-103055418036608L);
        StringDecoder.decode(-103042533134720L);
        StringDecoder.decode(-102995288494464L);
        StringDecoder.decode(-102552906862976L);
        StringDecoder.decode(-102561496797568L);

        // Each kept part gets its own fixed suffix, so changing one suffix affects only that one
        // value. These four values go to ApiClientInitializer in the order route, domain, base
        // domain, exception route, which differs from the order they are built here.
        String apiRoute = apiRoutePart.concat("test1");
        String domain = domainPart.concat("test2");
        String baseDomain = baseDomainPart.concat("test3");
        String exceptionApiRoute = exceptionApiRoutePart.concat("test5");
        // Client setup runs in the background; the result is delivered to the setup callback
        executor.execute(client.new SetupCallable(),
                new ApiClientInitializer(client, apiRoute, domain, baseDomain, exceptionApiRoute, setupState));
        this.apiClient = client;
    }

    /**
     * Supplies the connection-failure text used by getAppConfig.
     */
    public final AppText appText;
    /**
     * May be null. The debug-mode checks in getAppConfig, sendOtpViaEmail and sendOtpViaSms test
     * for null first and then compare getAppDebugMode with "1".
     */
    public final AppConfig appConfig;

    /**
     * Asks for the posts of category catId; order_by and limit are passed through as strings,
     * unchecked. A 2xx body goes to the model parser and a 5xx code maps to serverError. Any other
     * code is explained by the server's Bs5Response error body when that body can be read and
     * parsed. A call with no response maps to connectionError. Most methods below follow this same
     * pattern.
     */
    public void getPostListByCat(String catId, String orderBy, String limit, PostListCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        // Every request map starts with this packagename entry; the remaining keys depend on the
        // action.
        params.put("packagename", "YOUR_PACKAGE_NAME");
        params.put("cat_id", catId);
        params.put("limit", limit);
        params.put("order_by", orderBy);

        // The entity "Post" and the action "get_list_by_cat" select the server operation;
        // authToken is read here, when the request is built.
        MajorRequestJson requestJson = new MajorRequestJson(authToken, "Post", "get_list_by_cat", params);

        // enqueue returns at once. The outcome arrives later in onResponse or onFailure, never as
        // a return value of this method.
        retrofit2.Call<ResponseBody> call = apiService.sendRequest(requestJson);
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // isSuccessful is true only for status codes 200 to 299; every other code takes
                // the error branch.
                if (response.isSuccessful()) {
                    String jsonString = "";
                    try {
                        // string() reads the whole body. Any exception while reading maps to
                        // readError, and nothing is parsed.
                        jsonString = response.body().string();
                    } catch (Exception exception) {
                        callback.onError(errorMapper.readError());
                        return;
                    }
                    try {
                        // Only Gson's JsonParseException is caught around the parse, so the list
                        // is delivered only when Post.fromJsonArray completes.
                        callback.onSuccess(Post.fromJsonArray(jsonString));
                    } catch (JsonParseException e) {
                        callback.onError(errorMapper.parseError());
                    }
                } else {
                    int code = response.code();
                    // The range is 500 up to 598. A 503 reply, for example, maps to serverError
                    // without its body being read.
                    if (code >= 500 && code < 599) {
                        if (callback != null) {
                            callback.onError(errorMapper.serverError());
                        }
                    } else {
                        // Try to parse the error response
                        String errorJsonString = "";
                        try {
                            // Non-5xx errors such as 404 or 401 may still carry a JSON
                            // explanation, so the error body is read before falling back to
                            // httpError(code).
                            errorJsonString = response.errorBody().string();
                        } catch (Exception exception) {
                            if (callback != null) {
                                callback.onError(errorMapper.httpError(code));
                            }
                            return;
                        }
                        try {
                            // When the error body decodes as a Bs5Response, its getCode and getFa
                            // values replace the HTTP status in the SimpleError.
                            Bs5Response errorResponse = Bs5Response.fromJson(errorJsonString);
                            if (callback != null) {
                                callback.onError(ErrorMapper.create(errorResponse.getCode(), errorResponse.getFa()));
                            }
                        } catch (JsonParseException e) {
                            if (callback != null) {
                                // An error body that fails to decode falls back to the HTTP
                                // status; a 404 with an unreadable body becomes httpError(404).
                                callback.onError(errorMapper.httpError(code));
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Retrofit calls onFailure when no HTTP response was obtained, such as after a
                // network error or timeout, so there is no status code to report.
                if (callback != null) {
                    callback.onError(errorMapper.connectionError());
                }
            }
        });

    }

    /**
     * Uses the same request and reply handling as getPostListByCat, keyed by post type instead of
     * category id. Here every callback invocation is preceded by a null check, so a null callback
     * simply discards the result.
     */
    public void getPostListByType(String postType, String orderBy, String limit, PostListCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("packagename", "YOUR_PACKAGE_NAME");
        params.put("type", postType);
        params.put("limit", limit);
        params.put("order_by", orderBy);

        // Sends action get_list_by_type on entity Post.
        MajorRequestJson requestJson = new MajorRequestJson(authToken, "Post", "get_list_by_type", params);

        retrofit2.Call<ResponseBody> call = apiService.sendRequest(requestJson);
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String jsonString = "";
                    try {
                        jsonString = response.body().string();
                    } catch (Exception exception) {
                        if (callback != null) {
                            callback.onError(errorMapper.readError());
                        }
                        return;
                    }
                    try {
                        // Parsing happens before the null check, so with a null callback the body
                        // is still read and parsed, then dropped.
                        List<Post> postList = Post.fromJsonArray(jsonString);
                        if (callback != null)
                            callback.onSuccess(postList);
                    } catch (JsonParseException e) {
                        if (callback != null) {
                            callback.onError(errorMapper.parseError());
                        }
                    }
                } else {
                    int code = response.code();
                    if (code >= 500 && code < 599) {
                        if (callback != null) {
                            callback.onError(errorMapper.serverError());
                        }
                    } else {
                        // Try to parse the error response
                        String errorJsonString = "";
                        try {
                            errorJsonString = response.errorBody().string();
                        } catch (Exception exception) {
                            if (callback != null) {
                                callback.onError(errorMapper.httpError(code));
                            }
                            return;
                        }
                        try {
                            Bs5Response errorResponse = Bs5Response.fromJson(errorJsonString);
                            if (callback != null) {
                                callback.onError(ErrorMapper.create(errorResponse.getCode(), errorResponse.getFa()));
                            }
                        } catch (JsonParseException e) {
                            if (callback != null) {
                                callback.onError(errorMapper.httpError(code));
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (callback != null) {
                    callback.onError(errorMapper.connectionError());
                }
            }
        });

    }

    /**
     * Searches posts and categories for the query. The reply {"posts":[…],"cats":[…]} is read by
     * PostsAndCatsCallback; the server's not-found code (26404) comes as an error.
     */
    public void searchPostsAndCats(String query, PostsResultHandler callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("packagename", "YOUR_PACKAGE_NAME");
        params.put("query", query);

        MajorRequestJson requestJson = new MajorRequestJson(authToken, "Post", "search", params);

        // Reply handling lives in PostsAndCatsCallback rather than inline as in the other request
        // methods; that callback receives this DAO along with the handler.
        apiService.sendRequest(requestJson).enqueue(new PostsAndCatsCallback(this, callback));
    }

    /**
     * Fetches the RootConfig for userId and reports the device's name and id with the request.
     * Unlike the other methods, a call with no response is reported with the fixed code 1023 and
     * appText's server-or-internet-down text, instead of errorMapper's connection error.
     */
    public void getAppConfig(String userId, RootConfigCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("packagename", "YOUR_PACKAGE_NAME");
        params.put("user_id", userId);
        // The device name and id come from AppUtil; getDeviceId needs the stored context.
        params.put("device_name", AppUtil.getDeviceName());
        params.put("device_id", AppUtil.getDeviceId(context));

        MajorRequestJson requestJson = new MajorRequestJson(authToken, "AppConfig", "get", params);

        retrofit2.Call<ResponseBody> call = apiService.sendRequest(requestJson);
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String jsonString = "";
                    try {
                        jsonString = response.body().string();
                    } catch (IOException e) {
                        if (callback != null) {
                            callback.onError(errorMapper.readError());
                        }
                        return;
                    }
                    try {
                        // RootConfig.fromJson decodes the whole reply; only its JsonParseException
                        // is mapped, to parseError.
                        RootConfig rootConfig = RootConfig.fromJson(jsonString);
                        if (callback != null)
                            callback.onSuccess(rootConfig);
                    } catch (JsonParseException e) {
                        if (callback != null) {
                            callback.onError(errorMapper.parseError());
                        }
                    }
                } else {
                    int code = response.code();
                    if (code >= 500 && code < 599) {
                        if (callback != null) {
                            callback.onError(errorMapper.serverError());
                        }
                    } else {
                        // Try to parse the error response
                        String errorJsonString = "";
                        try {
                            errorJsonString = response.errorBody().string();
                        } catch (Exception exception) {
                            if (callback != null) {
                                callback.onError(errorMapper.httpError(code));
                            }
                            return;
                        }
                        try {
                            Bs5Response errorResponse = Bs5Response.fromJson(errorJsonString);
                            if (callback != null) {
                                callback.onError(ErrorMapper.create(errorResponse.getCode(), errorResponse.getFa()));
                            }
                        } catch (JsonParseException e) {
                            if (callback != null) {
                                callback.onError(errorMapper.httpError(code));
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                String tMsg = t.getMessage();
                // Caps the throwable's message at 150 characters. A 400-character message keeps
                // its first 150; an 80-character message is kept whole.
                String trimmedMsg = tMsg.substring(0, Math.min(tMsg.length(), 150));
                // Detail is added only when appConfig exists and its debug mode is "1": the plain
                // text, a blank line, then the capped message. Otherwise only the plain text is
                // shown.
                final String errorMsg = (appConfig != null &&
                        appConfig.getAppDebugMode().equals("1"))
                        ? appText.getErrorServerOrInternetDown() + "\n\n" + trimmedMsg
                        : appText.getErrorServerOrInternetDown();

                if (callback != null) {
                    // The code 1023 is set here directly, not obtained from errorMapper.
                    callback.onError(ErrorMapper.create(1023, errorMsg));
                }
            }
        });
    }

    /**
     * Loads one post by postId, sends userId with it, and parses the reply with Post.fromJson.
     * Error handling matches getPostListByType except for parse failures.
     */
    public void getPost(String postId, String userId, PostCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("packagename", "YOUR_PACKAGE_NAME");
        params.put("user_id", userId);
        params.put("id", postId);

        MajorRequestJson requestJson = new MajorRequestJson(authToken, "Post", "get", params);

        retrofit2.Call<ResponseBody> call = apiService.sendRequest(requestJson);
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String jsonString = "";
                    try {
                        jsonString = response.body().string();
                    } catch (Exception exception) {
                        if (callback != null) {
                            callback.onError(errorMapper.readError());
                        }
                        return;
                    }
                    try {
                        Post post = Post.fromJson(jsonString);
                        if (callback != null)
                            callback.onSuccess(post);

                    } catch (JsonParseException e) {
                        if (callback != null) {
                            // Builds code 12 directly: the wrong-JSON-type text from
                            // errorMapper.appText, a newline, then the parser's own message.
                            SimpleError error = new SimpleError(12,
                                    errorMapper.appText.getErrorWrongJsonType() + "\n" + e.getMessage());
                            callback.onError(error);
                        }
                    }
                } else {
                    int code = response.code();
                    if (code >= 500 && code < 599) {
                        if (callback != null) {
                            callback.onError(errorMapper.serverError());
                        }
                    } else {
                        // Try to parse the error response
                        String errorJsonString = "";
                        try {
                            errorJsonString = response.errorBody().string();
                        } catch (Exception exception) {
                            if (callback != null) {
                                callback.onError(errorMapper.httpError(code));
                            }
                            return;
                        }
                        try {
                            Bs5Response errorResponse = Bs5Response.fromJson(errorJsonString);
                            if (callback != null) {
                                callback.onError(ErrorMapper.create(errorResponse.getCode(), errorResponse.getFa()));
                            }
                        } catch (JsonParseException e) {
                            if (callback != null) {
                                callback.onError(errorMapper.httpError(code));
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (callback != null) {
                    callback.onError(errorMapper.connectionError());
                }
            }
        });

    }

    /**
     * Sends userId under the key id, not user_id, and hands the decoded Bs5Response to the
     * callback without checking its code.
     */
    public void getWalletBalance(String userId, final Bs5ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("packagename", "YOUR_PACKAGE_NAME");
        params.put("id", userId);

        MajorRequestJson requestJson = new MajorRequestJson(authToken, "User", "get_wallet_balance", params);

        retrofit2.Call<ResponseBody> call = apiService.sendRequest(requestJson);
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String jsonString = "";
                    try {
                        jsonString = response.body().string();
                    } catch (IOException e) {
                        if (callback != null) {
                            callback.onError(errorMapper.readError());
                        }
                        return;
                    }
                    try {
                        Bs5Response baseResponse = Bs5Response.fromJson(jsonString);
                        if (callback != null)
                            callback.onSuccess(baseResponse);
                    } catch (JsonParseException e) {
                        if (callback != null) {
                            callback.onError(errorMapper.parseError());
                        }
                    }
                } else {
                    int code = response.code();
                    if (code >= 500 && code < 599) {
                        if (callback != null) {
                            callback.onError(errorMapper.serverError());
                        }
                    } else {
                        // Try to parse the error response
                        String errorJsonString = "";
                        try {
                            errorJsonString = response.errorBody().string();
                        } catch (Exception exception) {
                            if (callback != null) {
                                callback.onError(errorMapper.httpError(code));
                            }
                            return;
                        }
                        try {
                            Bs5Response errorResponse = Bs5Response.fromJson(errorJsonString);
                            if (callback != null) {
                                callback.onError(ErrorMapper.create(errorResponse.getCode(), errorResponse.getFa()));
                            }
                        } catch (JsonParseException e) {
                            if (callback != null) {
                                callback.onError(errorMapper.httpError(code));
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (callback != null) {
                    callback.onError(errorMapper.connectionError());
                }
            }
        });

    }

    /**
     * Takes the same user, post type and post id entries as addPostToFav; only the action name
     * remove_post_from_fav differs. The decoded reply goes to the callback as it is.
     */
    public void removePostFromFav(String userId, String postType, String postId,
                                  final Bs5ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("packagename", "YOUR_PACKAGE_NAME");
        params.put("user_id", userId);
        params.put("post_type", postType);
        params.put("post_id", postId);

        MajorRequestJson requestJson = new MajorRequestJson(authToken, "Post", "remove_post_from_fav", params);

        retrofit2.Call<ResponseBody> call = apiService.sendRequest(requestJson);
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String jsonString = "";
                    try {
                        jsonString = response.body().string();
                    } catch (IOException e) {
                        if (callback != null) {
                            callback.onError(errorMapper.readError());
                        }
                        return;
                    }
                    try {
                        Bs5Response baseResponse = Bs5Response.fromJson(jsonString);
                        if (callback != null)
                            callback.onSuccess(baseResponse);
                    } catch (JsonParseException e) {
                        if (callback != null) {
                            callback.onError(errorMapper.parseError());
                        }
                    }
                } else {
                    int code = response.code();
                    if (code >= 500 && code < 599) {
                        if (callback != null) {
                            callback.onError(errorMapper.serverError());
                        }
                    } else {
                        // Try to parse the error response
                        String errorJsonString = "";
                        try {
                            errorJsonString = response.errorBody().string();
                        } catch (Exception exception) {
                            if (callback != null) {
                                callback.onError(errorMapper.httpError(code));
                            }
                            return;
                        }
                        try {
                            Bs5Response errorResponse = Bs5Response.fromJson(errorJsonString);
                            if (callback != null) {
                                callback.onError(ErrorMapper.create(errorResponse.getCode(), errorResponse.getFa()));
                            }
                        } catch (JsonParseException e) {
                            if (callback != null) {
                                callback.onError(errorMapper.httpError(code));
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (callback != null) {
                    callback.onError(errorMapper.connectionError());
                }
            }
        });

    }
    /**
     * Mirrors removePostFromFav with the action add_post_to_fav; the parameters and reply handling
     * are identical.
     */
    public void addPostToFav(String userId, String postType, String postId,
                             final Bs5ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("packagename", "YOUR_PACKAGE_NAME");
        params.put("user_id", userId);
        params.put("post_type", postType);
        params.put("post_id", postId);

        MajorRequestJson requestJson = new MajorRequestJson(authToken, "Post", "add_post_to_fav", params);

        retrofit2.Call<ResponseBody> call = apiService.sendRequest(requestJson);
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String jsonString = "";
                    try {
                        jsonString = response.body().string();
                    } catch (IOException e) {
                        if (callback != null) {
                            callback.onError(errorMapper.readError());
                        }
                        return;
                    }
                    try {
                        Bs5Response baseResponse = Bs5Response.fromJson(jsonString);
                        if (callback != null)
                            callback.onSuccess(baseResponse);
                    } catch (JsonParseException e) {
                        if (callback != null) {
                            callback.onError(errorMapper.parseError());
                        }
                    }
                } else {
                    int code = response.code();
                    if (code >= 500 && code < 599) {
                        if (callback != null) {
                            callback.onError(errorMapper.serverError());
                        }
                    } else {
                        // Try to parse the error response
                        String errorJsonString = "";
                        try {
                            errorJsonString = response.errorBody().string();
                        } catch (Exception exception) {
                            if (callback != null) {
                                callback.onError(errorMapper.httpError(code));
                            }
                            return;
                        }
                        try {
                            Bs5Response errorResponse = Bs5Response.fromJson(errorJsonString);
                            if (callback != null) {
                                callback.onError(ErrorMapper.create(errorResponse.getCode(), errorResponse.getFa()));
                            }
                        } catch (JsonParseException e) {
                            if (callback != null) {
                                callback.onError(errorMapper.httpError(code));
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (callback != null) {
                    callback.onError(errorMapper.connectionError());
                }
            }
        });

    }

    /**
     * Requests a one-time code for the given email. Error replies are handled like the others,
     * except that in debug mode the message also carries the getEn text.
     */
    public void sendOtpViaEmail(String email, final OtpSendCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("packagename", "YOUR_PACKAGE_NAME");
        params.put("email", email);

        MajorRequestJson requestJson = new MajorRequestJson(authToken, "User", "otp_send_via_email", params);

        retrofit2.Call<ResponseBody> call = apiService.sendRequest(requestJson);
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String jsonString = "";
                    try {
                        jsonString = response.body().string();
                    } catch (IOException e) {
                        if (callback != null) {
                            callback.onError(errorMapper.readError());
                        }
                        return;
                    }
                    try {
                        Bs5Response baseResponse = Bs5Response.fromJson(jsonString);
                        if (callback != null)
                            callback.onSuccess(baseResponse);
                    } catch (JsonParseException e) {
                        if (callback != null) {
                            callback.onError(errorMapper.parseError());
                        }
                    }
                } else {
                    int code = response.code();
                    if (code >= 500 && code < 599) {
                        if (callback != null) {
                            callback.onError(errorMapper.serverError());
                        }
                    } else {
                        // Try to parse the error response
                        String errorJsonString = "";
                        try {
                            errorJsonString = response.errorBody().string();
                        } catch (Exception exception) {
                            if (callback != null) {
                                callback.onError(errorMapper.httpError(code));
                            }
                            return;
                        }
                        try {
                            Bs5Response errorResponse = Bs5Response.fromJson(errorJsonString);
                            if (callback != null) {
                                // With appConfig present and debug mode "1", the message is the
                                // getFa text, a newline, then the getEn text. Otherwise, including
                                // when appConfig is null, it is only the getFa text.
                                final String errorMsg = (appConfig != null &&
                                        appConfig.getAppDebugMode().equals("1"))
                                        ? errorResponse.getFa() + "\n" + errorResponse.getEn()
                                        : errorResponse.getFa();
                                callback.onError(ErrorMapper.create(errorResponse.getCode(), errorMsg));
                            }
                        } catch (JsonParseException e) {
                            if (callback != null) {
                                callback.onError(errorMapper.httpError(code));
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (callback != null) {
                    callback.onError(errorMapper.connectionError());
                }
            }
        });

    }
    /**
     * Works like sendOtpViaEmail but for a phone number, sent under the key phone with the action
     * otp_send_via_sms.
     */
    public void sendOtpViaSms(String cellNumber, final OtpSendCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("packagename", "YOUR_PACKAGE_NAME");
        params.put("phone", cellNumber);

        MajorRequestJson requestJson = new MajorRequestJson(authToken, "User", "otp_send_via_sms", params);

        retrofit2.Call<ResponseBody> call = apiService.sendRequest(requestJson);
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String jsonString = "";
                    try {
                        jsonString = response.body().string();
                    } catch (IOException e) {
                        if (callback != null) {
                            callback.onError(errorMapper.readError());
                        }
                        return;
                    }
                    try {
                        Bs5Response baseResponse = Bs5Response.fromJson(jsonString);
                        if (callback != null)
                            callback.onSuccess(baseResponse);
                    } catch (JsonParseException e) {
                        if (callback != null) {
                            callback.onError(errorMapper.parseError());
                        }
                    }
                } else {
                    int code = response.code();
                    if (code >= 500 && code < 599) {
                        if (callback != null) {
                            callback.onError(errorMapper.serverError());
                        }
                    } else {
                        // Try to parse the error response
                        String errorJsonString = "";
                        try {
                            errorJsonString = response.errorBody().string();
                        } catch (Exception exception) {
                            if (callback != null) {
                                callback.onError(errorMapper.httpError(code));
                            }
                            return;
                        }
                        try {
                            Bs5Response errorResponse = Bs5Response.fromJson(errorJsonString);
                            if (callback != null) {
                                final String errorMsg = (appConfig != null &&
                                        appConfig.getAppDebugMode().equals("1"))
                                        ? errorResponse.getFa() + "\n" + errorResponse.getEn()
                                        : errorResponse.getFa();
                                callback.onError(ErrorMapper.create(errorResponse.getCode(), errorMsg));
                            }
                        } catch (JsonParseException e) {
                            if (callback != null) {
                                callback.onError(errorMapper.httpError(code));
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (callback != null) {
                    callback.onError(errorMapper.connectionError());
                }
            }
        });
    }

    /**
     * Checks otp for the identity given in email and sends newPassword with it as newpass, plus
     * the device name and id. A 2xx reply is handed over as raw text, so decoding it is up to the
     * callback.
     */
    public void checkOtp(String otp, String email, String newPassword,
                         final OtpCheckCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("packagename", "YOUR_PACKAGE_NAME");
        // The email argument goes out under the key identity.
        params.put("identity", email);
        params.put("otp", otp);
        params.put("newpass", newPassword);
        params.put("device_name", AppUtil.getDeviceName());
        params.put("device_id", AppUtil.getDeviceId(context));

        MajorRequestJson requestJson = new MajorRequestJson(authToken, "User", "check_otp", params);

        retrofit2.Call<ResponseBody> call = apiService.sendRequest(requestJson);
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String jsonString = "";
                    try {
                        jsonString = response.body().string();
                    } catch (IOException e) {
                        if (callback != null) {
                            callback.onError(errorMapper.readError());
                        }
                        return;
                    }
                    try {
                        // No parsing happens in this try block; the body string goes to the
                        // callback unchanged.
                        if (callback != null)
                            callback.onSuccess(jsonString);
                    } catch (JsonParseException e) {
                        if (callback != null) {
                            callback.onError(errorMapper.parseError());
                        }
                    }
                } else {
                    int code = response.code();
                    // A 5xx reply never reaches onSpecialCode, because its body is not read.
                    if (code >= 500 && code < 599) {
                        if (callback != null) {
                            callback.onError(errorMapper.serverError());
                        }
                    } else {
                        // Try to parse the error response
                        String errorJsonString = "";
                        try {
                            errorJsonString = response.errorBody().string();
                        } catch (Exception exception) {
                            if (callback != null) {
                                callback.onError(errorMapper.httpError(code));
                            }
                            return;
                        }
                        try {
                            final Bs5Response errorResponse = Bs5Response.fromJson(errorJsonString);
                            // Code 26900 in a decodable non-5xx error body is routed to
                            // onSpecialCode with the whole Bs5Response; any other code becomes a
                            // SimpleError. For example, a 4xx body with code 26900 never reaches
                            // onError.
                            if (errorResponse.getCode() == 26900) {
                                if (callback != null)
                                    callback.onSpecialCode(errorResponse);

                            } else {
                                if (callback != null) {
                                    callback.onError(ErrorMapper.create(errorResponse.getCode(), errorResponse.getFa()));
                                }
                            }

                        } catch (JsonParseException e) {
                            if (callback != null) {
                                callback.onError(errorMapper.httpError(code));
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (callback != null) {
                    callback.onError(errorMapper.connectionError());
                }
            }
        });

    }

    /**
     * Loads poll pollId and decodes the reply with FullPollVal.fromJson; handling otherwise
     * matches getPostListByType.
     */
    public void getPoll(String pollId, final PollCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("packagename", "YOUR_PACKAGE_NAME");
        params.put("id", pollId);

        MajorRequestJson requestJson = new MajorRequestJson(authToken, "Poll", "get", params);

        retrofit2.Call<ResponseBody> call = apiService.sendRequest(requestJson);
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String jsonString = "";
                    try {
                        jsonString = response.body().string();
                    } catch (IOException e) {
                        if (callback != null) {
                            callback.onError(errorMapper.readError());
                        }
                        return;
                    }
                    try {
                        FullPollVal pollVal = FullPollVal.fromJson(jsonString);
                        if (callback != null)
                            callback.onSuccess(pollVal);
                    } catch (JsonParseException e) {
                        if (callback != null) {
                            callback.onError(errorMapper.parseError());
                        }
                    }
                } else {
                    int code = response.code();
                    if (code >= 500 && code < 599) {
                        if (callback != null) {
                            callback.onError(errorMapper.serverError());
                        }
                    } else {
                        // Try to parse the error response
                        String errorJsonString = "";
                        try {
                            errorJsonString = response.errorBody().string();
                        } catch (Exception exception) {
                            if (callback != null) {
                                callback.onError(errorMapper.httpError(code));
                            }
                            return;
                        }
                        try {
                            Bs5Response errorResponse = Bs5Response.fromJson(errorJsonString);
                            if (callback != null) {
                                callback.onError(ErrorMapper.create(errorResponse.getCode(), errorResponse.getFa()));
                            }
                        } catch (JsonParseException e) {
                            if (callback != null) {
                                callback.onError(errorMapper.httpError(code));
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (callback != null) {
                    callback.onError(errorMapper.connectionError());
                }
            }
        });

    }

    /**
     * Loads form formId and decodes the reply with FullFormVal.fromJson. The fixed form_version
     * entry "2" is sent with every call.
     */
    public void getForm(String formId,FormCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("packagename", "YOUR_PACKAGE_NAME");
        params.put("form_version", "2");
        params.put("id", formId);

        MajorRequestJson requestJson = new MajorRequestJson(authToken, "Form", "get", params);

        retrofit2.Call<ResponseBody> call = apiService.sendRequest(requestJson);
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String jsonString = "";
                    try {
                        jsonString = response.body().string();
                    } catch (IOException e) {
                        if (callback != null) {
                            callback.onError(errorMapper.readError());
                        }
                        return;
                    }
                    try {
                        FullFormVal formVal = FullFormVal.fromJson(jsonString);
                        if (callback != null)
                            callback.onSuccess(formVal);
                    } catch (JsonParseException e) {
                        if (callback != null) {
                            callback.onError(errorMapper.parseError());
                        }
                    }
                } else {
                    int code = response.code();
                    if (code >= 500 && code < 599) {
                        if (callback != null) {
                            callback.onError(errorMapper.serverError());
                        }
                    } else {
                        // Try to parse the error response
                        String errorJsonString = "";
                        try {
                            errorJsonString = response.errorBody().string();
                        } catch (Exception exception) {
                            if (callback != null) {
                                callback.onError(errorMapper.httpError(code));
                            }
                            return;
                        }
                        try {
                            Bs5Response errorResponse = Bs5Response.fromJson(errorJsonString);
                            if (callback != null) {
                                callback.onError(ErrorMapper.create(errorResponse.getCode(), errorResponse.getFa()));
                            }
                        } catch (JsonParseException e) {
                            if (callback != null) {
                                callback.onError(errorMapper.httpError(code));
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (callback != null) {
                    callback.onError(errorMapper.connectionError());
                }
            }
        });

    }

    /**
     * Asks the server to verify a store purchase for the user ssoId, sent as user_id, with the
     * purchase id, market name and token. The decoded reply is passed through without checking its
     * code.
     */
    public void checkBazaarPurchase(String ssoId, String purchaseId, String market, String token,
                                    final PurchaseCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("packagename", "YOUR_PACKAGE_NAME");
        params.put("user_id", ssoId);
        params.put("purchaseid", purchaseId);
        params.put("market", market);
        params.put("token", token);

        MajorRequestJson requestJson = new MajorRequestJson(authToken, "Purchase", "check_purchase_bazaar_myket", params);

        retrofit2.Call<ResponseBody> call = apiService.sendRequest(requestJson);
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String jsonString = "";
                    try {
                        jsonString = response.body().string();
                    } catch (IOException e) {
                        if (callback != null) {
                            callback.onError(errorMapper.readError());
                        }
                        return;
                    }
                    try {
                        Bs5Response baseResponse = Bs5Response.fromJson(jsonString);
                        if (callback != null)
                            callback.onSuccess(baseResponse);
                    } catch (JsonParseException e) {
                        if (callback != null) {
                            callback.onError(errorMapper.parseError());
                        }
                    }
                } else {
                    int code = response.code();
                    if (code >= 500 && code < 599) {
                        if (callback != null) {
                            callback.onError(errorMapper.serverError());
                        }
                    } else {
                        // Try to parse the error response
                        String errorJsonString = "";
                        try {
                            errorJsonString = response.errorBody().string();
                        } catch (Exception exception) {
                            if (callback != null) {
                                callback.onError(errorMapper.httpError(code));
                            }
                            return;
                        }
                        try {
                            Bs5Response errorResponse = Bs5Response.fromJson(errorJsonString);
                            if (callback != null) {
                                callback.onError(ErrorMapper.create(errorResponse.getCode(), errorResponse.getFa()));
                            }
                        } catch (JsonParseException e) {
                            if (callback != null) {
                                callback.onError(errorMapper.httpError(code));
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (callback != null) {
                    callback.onError(errorMapper.connectionError());
                }
            }
        });

    }

    /**
     * Registers a purchase before it is made; the device name and id are added as in getAppConfig.
     * Note the key mapping: purchaseId goes out as type_id and purchaseType as purchase_type, so
     * swapping the two arguments sends the wrong values without any error.
     */
    public void createPendingPurchase(String userId, String purchaseType, String purchaseId, String market,
                                      final PendingPurchaseCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("packagename", "YOUR_PACKAGE_NAME");
        params.put("user_id", userId);
        params.put("type_id", purchaseId);
        params.put("market", market);
        params.put("purchase_type", purchaseType);
        params.put("device_name", AppUtil.getDeviceName());
        params.put("device_id", AppUtil.getDeviceId(context));

        MajorRequestJson requestJson = new MajorRequestJson(authToken, "Purchase", "create_pending_purchase_bazaar_myket", params);

        retrofit2.Call<ResponseBody> call = apiService.sendRequest(requestJson);
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String jsonString = "";
                    try {
                        jsonString = response.body().string();
                    } catch (IOException e) {
                        if (callback != null) {
                            callback.onError(errorMapper.readError());
                        }
                        return;
                    }
                    try {
                        Bs5Response baseResponse = Bs5Response.fromJson(jsonString);
                        if (callback != null)
                            callback.onSuccess(baseResponse);
                    } catch (JsonParseException e) {
                        if (callback != null) {
                            callback.onError(errorMapper.parseError());
                        }
                    }
                } else {
                    int code = response.code();
                    if (code >= 500 && code < 599) {
                        if (callback != null) {
                            callback.onError(errorMapper.serverError());
                        }
                    } else {
                        // Try to parse the error response
                        String errorJsonString = "";
                        try {
                            errorJsonString = response.errorBody().string();
                        } catch (Exception exception) {
                            if (callback != null) {
                                callback.onError(errorMapper.httpError(code));
                            }
                            return;
                        }
                        try {
                            Bs5Response errorResponse = Bs5Response.fromJson(errorJsonString);
                            if (callback != null) {
                                callback.onError(ErrorMapper.create(errorResponse.getCode(), errorResponse.getFa()));
                            }
                        } catch (JsonParseException e) {
                            if (callback != null) {
                                callback.onError(errorMapper.httpError(code));
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (callback != null) {
                    callback.onError(errorMapper.connectionError());
                }
            }
        });

    }

    /**
     * Sends userId under id plus seven profile fields, each under its own snake_case key. HashMap
     * accepts null values, so a null argument is placed in the map as it is. The decoded reply
     * goes to the callback without checking its code.
     */
    public void updateUserInfo(String userId, String name, String province, String city,
                               String melliCode, String address, String postalCode, String creditCardNumber,
                               Bs5ResponseCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("packagename", "YOUR_PACKAGE_NAME");
        params.put("id", userId);
        params.put("name", name);
        params.put("province", province);
        params.put("city", city);
        params.put("melli_code", melliCode);
        params.put("address", address);
        params.put("postal_code", postalCode);
        params.put("credit_card_number", creditCardNumber);

        MajorRequestJson requestJson = new MajorRequestJson(authToken, "User", "user_info_update", params);

        retrofit2.Call<ResponseBody> call = apiService.sendRequest(requestJson);

        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String jsonString = "";
                    try {
                        jsonString = response.body().string();
                    } catch (IOException e) {
                        if (callback != null) {
                            callback.onError(errorMapper.readError());
                        }
                        return;
                    }
                    try {
                        Bs5Response baseResponse = Bs5Response.fromJson(jsonString);
                        if (callback != null)
                            callback.onSuccess(baseResponse);
                    } catch (JsonParseException e) {
                        if (callback != null) {
                            callback.onError(errorMapper.parseError());
                        }
                    }
                } else {
                    int code = response.code();
                    if (code >= 500 && code < 599) {
                        if (callback != null) {
                            callback.onError(errorMapper.serverError());
                        }
                    } else {
                        // Try to parse the error response
                        String errorJsonString = "";
                        try {
                            errorJsonString = response.errorBody().string();
                        } catch (Exception exception) {
                            if (callback != null) {
                                callback.onError(errorMapper.httpError(code));
                            }
                            return;
                        }
                        try {
                            Bs5Response errorResponse = Bs5Response.fromJson(errorJsonString);
                            if (callback != null) {
                                callback.onError(ErrorMapper.create(errorResponse.getCode(), errorResponse.getFa()));
                            }
                        } catch (JsonParseException e) {
                            if (callback != null) {
                                callback.onError(errorMapper.httpError(code));
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (callback != null) {
                    callback.onError(errorMapper.connectionError());
                }
            }
        });

    }

    /**
     * Implemented in the native library loaded by the static block; a missing symbol throws
     * UnsatisfiedLinkError on the first call.
     */
    private native String EngineAK();

    /**
     * Wraps EngineAK in a raw Callable, so anything that runs Callables can run it. As a
     * non-static inner class, it must be created from an OnlineDAO instance, e.g. dao.new
     * EngineKeyCallable().
     */
    public final class EngineKeyCallable implements Callable {

        @Override
        public final Object call() {
            return EngineAK();
        }
    }

    /**
     * Uploads file as multipart form data. The text parts carry the fields that other methods put
     * in MajorRequestJson: authToken as the session part, the fixed entity Upload and the action
     * file_upload.
     */
    public void uploadFile(String userId, File file, final UploadCallback callback) {

        RequestBody packageName = RequestBody.create(MediaType.parse("text/plain"), "YOUR_PACKAGE_NAME");
        RequestBody userIdRequestBody = RequestBody.create(MediaType.parse("text/plain"), userId);
        // authToken is read now, so a token changed after this call does not affect this upload.
        RequestBody session = RequestBody.create(MediaType.parse("text/plain"), authToken);
        RequestBody entity = RequestBody.create(MediaType.parse("text/plain"), "Upload");
        RequestBody action = RequestBody.create(MediaType.parse("text/plain"), "file_upload");


        // File body
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The form field is named file and carries the file's own name as the filename.
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        // The parts are passed in the order session, entity, action, package name, user id, file.
        Call<ResponseBody> call = apiService.uploadFile(session, entity, action, packageName, userIdRequestBody, filePart);
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    String jsonString = "";
                    String fileUrl = "";
                    try {
                        jsonString = response.body().string();
                        // Parse the JSON string to extract the file URL
                        JSONObject jsonObject = new JSONObject(jsonString);
                        fileUrl = jsonObject.getString("url");
                    } catch (Exception e) {
                        if (callback != null) {
                            callback.onError(errorMapper.readError());
                        }
                        return;
                    }
                    try {
                        if (callback != null)
                            callback.onSuccess(fileUrl);
                    } catch (JsonParseException e) {
                        if (callback != null) {
                            callback.onError(errorMapper.parseError());
                        }
                    }
                } else {
                    int code = response.code();
                    if (code >= 500 && code < 599) {
                        if (callback != null) {
                            callback.onError(errorMapper.serverError());
                        }
                    } else {
                        // Try to parse the error response
                        String errorJsonString = "";
                        try {
                            errorJsonString = response.errorBody().string();
                        } catch (Exception exception) {
                            if (callback != null) {
                                callback.onError(errorMapper.httpError(code));
                            }
                            return;
                        }
                        try {
                            Bs5Response errorResponse = Bs5Response.fromJson(errorJsonString);
                            if (callback != null) {
                                callback.onError(ErrorMapper.create(errorResponse.getCode(), errorResponse.getFa()));
                            }
                        } catch (JsonParseException e) {
                            if (callback != null) {
                                callback.onError(errorMapper.httpError(code));
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (callback != null) {
                    callback.onError(errorMapper.connectionError());
                }
            }
        });
    }
}
