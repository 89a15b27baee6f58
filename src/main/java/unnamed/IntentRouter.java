/*
 * Builds a fixed chain of four handlers once, when the class loads, and tries them in the order
 * WebViewJumpHandler, WithdrawJumpHandler, GeneralDialogJumpHandler, ActivityJumpHandler. dispatch
 * returns true at the first link whose canHandle accepts the payload, or false if none does.
 */
package unnamed;

import android.content.Context;

class IntentRouter {

    private static AbstractChainHandler chain;

    static {
        chain = new WebViewJumpHandler();
        AbstractChainHandler withdraw = new WithdrawJumpHandler();
        chain.setNext(withdraw);

        AbstractChainHandler generalDialogJumpHandler = new GeneralDialogJumpHandler();
        withdraw.setNext(generalDialogJumpHandler);


        AbstractChainHandler activityJumpHandler = new ActivityJumpHandler();
        generalDialogJumpHandler.setNext(activityJumpHandler);
    }

    public static boolean dispatch(Context context, String payload) {
        return chain.handle(context, payload);
    }
}
