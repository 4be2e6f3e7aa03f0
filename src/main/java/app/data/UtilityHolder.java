package app.data;

import runtime.ConstructorMarker;

/**
 * Has no fields or methods, so instances carry no state.
 */
public final    class UtilityHolder {
	// The marker parameter only distinguishes this constructor from the private one
	public UtilityHolder(ConstructorMarker marker) {
		this();
	}

	private UtilityHolder() {}
}
