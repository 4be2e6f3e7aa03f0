package app.data;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Has no fields or methods, so instances carry no state.
 */
public final    class UtilityHolder {
	// The marker parameter only distinguishes this constructor from the private one
	public UtilityHolder(DefaultConstructorMarker marker) {
		this();
	}

	private UtilityHolder() {}
}
