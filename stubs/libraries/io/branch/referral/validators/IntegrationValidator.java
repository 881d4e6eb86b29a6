/* Stand-in for the Branch SDK's integration check (see Branch.java): it has no server setup to check. */
package io.branch.referral.validators;

import android.content.Context;
import android.util.Log;

public class IntegrationValidator {

    public static void validate(Context context) {
        Log.d("BranchSDK", "Integration check skipped: Branch stand-in in use");
    }
}
