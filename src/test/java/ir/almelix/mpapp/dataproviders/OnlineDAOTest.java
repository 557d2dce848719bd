/*
 * Tests OnlineDAO against the server. connect builds a DAO and waits for its setup callback; the
 * tests then check the auth token and how failures of get_list_by_cat reach a PostListCallback. A
 * server failure carrying its own code passes through unchanged. A 503 and a stopped server both
 * become ErrorMapper's connection error with the app's server-or-internet-down text.
 */
package ir.almelix.mpapp.dataproviders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import errors.ErrorMapper;
import ir.almelix.mpapp.StandIn;
import ir.almelix.mpapp.models.Post;
import ir.almelix.mpapp.models.RootConfig;
import ir.almelix.mpapp.models.SimpleError;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class OnlineDAOTest {

    private StandInServer server;
    private RootConfig rootConfig;
    /**
     * Filled by collectErrors. JUnit makes a new instance per test, so each test starts with an
     * empty list.
     */
    private final List<SimpleError> errors = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = StandIn.start();
        rootConfig = StandIn.storeRootConfig(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private OnlineDAO connect() {
        // A one-slot array lets the anonymous callback flag completion. onError leaves the flag
        // unset, so a failed setup never satisfies the wait.
        boolean[] done = new boolean[1];
        OnlineDAO dao = new OnlineDAO(rootConfig.getAppText(), rootConfig.getAppConfig(), RuntimeEnvironment.getApplication(),
                new OnlineDAO.CompletionCallback() {
                    @Override
                    public void onComplete() {
                        done[0] = true;
                    }

                    @Override
                    public void onError(String error) {
                    }
                });
        StandIn.waitFor(() -> done[0]);
        return dao;
    }

    private final OnlineDAO.PostListCallback collectErrors = new OnlineDAO.PostListCallback() {
        @Override
        public void onSuccess(List<Post> result) {
        }

        @Override
        public void onError(SimpleError error) {
            errors.add(error);
        }
    };

    @Test
    public void setUpCompletesWithTheEngineKeyAndPassesTheServersErrorCodeOn() {
        OnlineDAO dao = connect();
        // Setup must leave the server's engine key as the DAO's token.
        assertEquals(StandInServer.engineKey(), dao.authToken);

        // An action the server doesn't know: its own code (26404) and text reach the callback.
        server.on("Post/get_list_by_cat", (params, s) -> {
            // The HTTP status is 404 but the body carries 26404; the callback must see the body's
            // code and message, with the requested cat_id filled in.
            throw new StandInServer.Failure(404, 26404, "no category " + params.get("cat_id"));
        });
        dao.getPostListByCat("7", "new", "10", collectErrors);
        StandIn.waitFor(() -> !errors.isEmpty());

        assertEquals(Integer.valueOf(26404), errors.get(0).getErrorCode());
        assertEquals("no category 7", errors.get(0).getErrorMessage());
    }

    @Test
    public void aServerFailureAndAnUnreachableServerMapToTheConnectionError() {
        OnlineDAO dao = connect();
        server.on("Post/get_list_by_cat", (params, s) -> {
            throw new StandInServer.Failure(503, 1, "down");
        });
        dao.getPostListByCat("7", "new", "10", collectErrors);
        StandIn.waitFor(() -> errors.size() == 1);
        // Stopping the server after the first error makes the second request unreachable, and both
        // must map to the same error.
        server.stop();
        dao.getPostListByCat("7", "new", "10", collectErrors);
        StandIn.waitFor(() -> errors.size() == 2);

        for (SimpleError error : errors) {
            assertEquals(Integer.valueOf(ErrorMapper.CONNECTION_ERROR), error.getErrorCode());
            assertEquals(rootConfig.getAppText().getErrorServerOrInternetDown(), error.getErrorMessage());
        }
        // The server still recorded the failed action, which shows the first error was a real
        // reply and not a lost connection.
        assertTrue(server.received.contains("Post/get_list_by_cat"));
    }
}
