// Stand-in for the app's backend (not the real servers): the fund, store and welfare endpoints
// (FundEndpoints, StoreEndpoints, WelfareEndpoints), added to the app API together.
package standin;

final class FundStoreEndpoints {
    private FundStoreEndpoints() {
    }

    static void addTo(RouteTable api, BackendState state) {
        FundEndpoints.addTo(api, state);
        StoreEndpoints.addTo(api, state);
        WelfareEndpoints.addTo(api, state);
    }
}
