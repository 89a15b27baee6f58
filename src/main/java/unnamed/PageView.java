/*
 * Declares the callbacks a page receives when an operation is cancelled, fails with a message or
 * succeeds with an AuthResult, plus one shared key constant.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface PageView {

    String KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    void onCancel();

    void onFailure(String message);

    void onSuccess(AuthResult pageTemplate);
}
