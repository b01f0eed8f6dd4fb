/* Stand-in for the mobile ads SDK's internal ad request. */
package adsinternal;

public class InternalAdRequest {
    public InternalAdRequest(InternalAdRequestBuilder builder) {
    }
}
