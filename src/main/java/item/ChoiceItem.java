package item;

/**
 * An entry of a selectable quick-pick list.
 */
public class ChoiceItem {
}
