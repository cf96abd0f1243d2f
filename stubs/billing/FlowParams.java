// Stand-in for Google Play Billing's BillingFlowParams: what launchFlow is asked to sell.
package billing;

import java.util.ArrayList;

import compat.UpdateParams;

public class FlowParams {
    public boolean hasPackageName;
    public UpdateParams updateParams;
    public ArrayList extras;
    public com.google.android.gms.internal.play_billing.r_2 products;
}
