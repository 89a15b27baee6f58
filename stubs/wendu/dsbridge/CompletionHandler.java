// Stand-in for DSBridge's answer handle (wendu.dsbridge.CompletionHandler, not served): a native method
// called from a page answers it through this; complete(..) ends the call, setProgressData(..) answers
// and keeps the call open for more answers.
package wendu.dsbridge;

public interface CompletionHandler {
    void complete(String retValue);

    void complete();

    void setProgressData(String value);
}
