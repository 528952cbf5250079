/*
 * Observer handed to a MessageController. It keeps the controller and provider it was built with,
 * and both request callbacks do nothing, so send results are neither reported nor retried.
 */
package selmevo.christmassaga.free.Util.Achievements;

import com.scoreloop.client.android.core.controller.MessageController;
import com.scoreloop.client.android.core.controller.RequestController;
import com.scoreloop.client.android.core.controller.RequestControllerObserver;
import com.scoreloop.client.android.core.model.SocialProvider;

class MessageControllerObvserver implements RequestControllerObserver {
    MessageController myMessageController;
    SocialProvider facebookProvider;
    
    /**
     * The achievement manager builds it with a null controller, so myMessageController stays null
     * there.
     */
    public MessageControllerObvserver(MessageController ctrl, SocialProvider fP) {
        myMessageController = ctrl;
        facebookProvider = fP;
    }

    @Override
    public void requestControllerDidFail(RequestController aRequestController, Exception anException) {
    }

    @Override
    public void requestControllerDidReceiveResponse(final RequestController aRequestController) {
    }
    
}
