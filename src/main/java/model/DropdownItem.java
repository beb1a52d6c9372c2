package model;

/**
 * One entry of a screen's dropdown list.
 */
public class DropdownItem {
    public String title;

    @Override
    public String toString() {
        return title;
    }
}
