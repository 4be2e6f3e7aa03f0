// Stand-in for OneSignal's OutcomeTableProvider under the name the code uses (no tables are kept here).
package com.onesignal.session.internal.outcomes.impl;

public class H_2 {
}
