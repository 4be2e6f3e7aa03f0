// Stand-in for OneSignal's OutcomeTableProvider under its decompiled name (no tables are kept here).
package com.onesignal.session.internal.outcomes.impl;

public class H_2 {
}
