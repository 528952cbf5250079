/*
 * Names the ad events that handlers report, one constant per event.
 */
package selmevo.christmassaga.free.Util.Analytics;

public enum AdActivity 
{
    RequestFullScreenAd,    ShowFullScreenAd,    ClickFullScreenAd, ShowOfferwall, ShowOfferwallRequestedButFailed, ShowFullScreenAdRequestedButFailed
}
