/*
 * Presents the MobileCore offer wall as this handler's full-screen ad. MobileCore is initialized
 * in OnActivityCreated after the base step. Offers are refreshed on resume and on each
 * LoadAdAsync, and readiness is asked of MobileCore directly. onConfirmation receives the outcome
 * of the wall opened by ShowAd, clearing the shown flag and refreshing offers when the user backs
 * out or quits.
 */
package selmevo.christmassaga.free.Util.Ads;

import com.ironsource.mobilcore.CallbackResponse;
import com.ironsource.mobilcore.MobileCore;

public class MobileCoreAdHandler extends AdHandler implements CallbackResponse {

	@Override
	protected String AdHandlerType() {
		return "MobileCore";
	}

	@Override
	public void OnActivityCreated() {
		super.OnActivityCreated();
		MobileCore.init(gameActivity, "YOUR_MOBILECORE_DEV_HASH", MobileCore.LOG_TYPE.PRODUCTION, MobileCore.AD_UNITS.ALL_UNITS);
	}

	@Override
	public void OnResumeActivity() {
		super.OnResumeActivity();
		MobileCore.refreshOffers();
	}

	@Override
	public boolean GetIsAdReady() {
		return MobileCore.isOfferwallReady();
	}

	@Override
	public void LoadAdAsync() {
		MobileCore.refreshOffers();
		Log("Load ad async");
	}

	@Override
	public void ShowAd(boolean forced) {
		Log("ShowAd begin");
		// Not ready and not forced reports a failed request. Forced opens the wall anyway.
		if (!this.GetIsAdReady() && !forced) {
			Log("Ad not loaded yet. Continue without ad");
			ReportAdShowFullScreenAdRequestedButFailed();
		} else {
			Log("Ad available. Showing");
			ReportAdRequest();
			MobileCore.showOfferWall(gameActivity, this);
			// Reported as shown right after showOfferWall returns, because onConfirmation handles
			// only close and error results.
			ReportAdShown();
		}
		Log("ShowAd End");
	}

	@Override
	public void onConfirmation(TYPE type) {
		switch (type) {

		case OFFERWALL_BACK:
			SetIsAdShown(false);
			Log("Closing ad");
			LoadAdAsync();
			break;
		case OFFERWALL_QUIT:
			SetIsAdShown(false);
			Log("Closing ad");
			LoadAdAsync();
			break;
		// Errors are only logged; the shown flag is not cleared on these paths.
		case OFFERWALL_NO_CONNECTION:
			Log("Failed to receive ad");
			break;
		case OFFERWALL_SHOW_ERROR:
			Log("Failed to receive ad");
			break;
		default:
			break;
		}		
	}
}
