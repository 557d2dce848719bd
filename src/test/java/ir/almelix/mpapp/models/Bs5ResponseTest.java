/*
 * Checks that Bs5Response.fromJson reads code, en and data from a server reply under those JSON
 * keys, and that toJson writes en back so a round trip keeps it.
 */
package ir.almelix.mpapp.models;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Bs5ResponseTest {

    @Test
    public void readsTheServerReplyUnderItsJsonKeys() {
        Bs5Response reply = Bs5Response.fromJson("{\"code\":26404,\"fa\":\"x\",\"en\":\"Nothing found\",\"data\":\"[]\"}");

        assertEquals(Integer.valueOf(26404), reply.getCode());
        assertEquals("Nothing found", reply.getEn());
        assertEquals("[]", reply.getData());
        // A round trip through toJson and fromJson keeps the en text.
        assertEquals(reply.getEn(), Bs5Response.fromJson(reply.toJson()).getEn());
    }
}
