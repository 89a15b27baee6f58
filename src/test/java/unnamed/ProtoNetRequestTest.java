package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.android.volley.Request;
import com.telmeno.core.base.net.proto.bean.NetProtobuf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Issue 25 find 56: the proto request goes to the full URL and does not send that URL as a header. */
@RunWith(RobolectricTestRunner.class)
public class ProtoNetRequestTest {
    @Test
    public void fullUrlIsTheAddressAndNoHeader() throws Exception {
        String url = "http://127.0.0.1/api/bid";
        ProtoNetRequest<?> request = (ProtoNetRequest<?>) ProtoNetRequest
                .newBuilder(RuntimeEnvironment.getApplication(), NetProtobuf.Response.getDefaultInstance())
                .setUrl(url).build();
        Request<?> volley = request.createRequest(url, null);
        assertEquals(url, volley.getUrl());
        assertFalse(volley.getHeaders().containsValue(url));
    }
}
