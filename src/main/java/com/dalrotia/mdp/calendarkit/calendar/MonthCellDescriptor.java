/*
 * Holds the state of one day cell in a month view. The facts about the date are fixed when the
 * cell is built. Selection, press, range, decoration and fare data can be updated later through
 * the setters.
 */
package com.dalrotia.mdp.calendarkit.calendar;

import java.util.Date;

import booking.Decoration;

/** Data object that describes a date cell in a month view. */
public class MonthCellDescriptor {
  /**
   * The final fields are set once in the constructor. The non-final fields are the ones that later
   * calls may change.
   */
  private final Date date;
  private final boolean currentMonth;
  private final boolean selectable;
  private boolean selected;
  private boolean pressed;
  private boolean highlighted;
  private final boolean today;
  private final int value;
  private RangeState rangeState;
  private boolean inRange;
  private boolean active;
  /**
   * Starts as an empty Decoration, so getDecoration returns non-null unless setDecoration is given
   * null.
   */
  private Decoration decoration = new Decoration();
  private long timestamp;
  private boolean animating;
  /** Lowest one-way fare of the day as shown under the day number, or null. */
  private String lowFareValueOneWay;

  /**
   * Package-private, so cells are created only from inside this package. The decoration keeps its
   * initializer, and timestamp, animating, active and the fare keep their Java defaults.
   */
  MonthCellDescriptor(Date date, boolean isCurrentMonth, boolean isSelectable, boolean isSelected,
      boolean isPressed, boolean isToday, boolean isHighlighted, int value, RangeState rangeState,
      boolean isInRange) {
    this.date = date;
    this.currentMonth = isCurrentMonth;
    this.selectable = isSelectable;
    this.highlighted = isHighlighted;
    this.selected = isSelected;
    this.pressed = isPressed;
    this.today = isToday;
    this.value = value;
    this.rangeState = rangeState;
    this.inRange = isInRange;
  }

  public Date getDate() {
    return date;
  }

  public Decoration getDecoration() {
    return decoration;
  }

  public RangeState getRangeState() {
    return rangeState;
  }

  public int getValue() {
    return value;
  }

  public boolean isCurrentMonth() {
    return currentMonth;
  }

  /**
   * Package-private, unlike the other flag getters. No setter exists here, so highlighted keeps
   * its constructor value.
   */
  boolean isHighlighted() {
    return highlighted;
  }

  public boolean isPressed() {
    return pressed;
  }

  public boolean isSelectable() {
    return selectable;
  }

  public boolean isSelected() {
    return selected;
  }

  public boolean isInRange() {
    return inRange;
  }

  public boolean isToday() {
    return today;
  }

  public void setActive(boolean active) {
    this.active = active;
  }

  public void setDecoration(Decoration decoration) {
    this.decoration = decoration;
  }

  public void setPressed(boolean pressed) {
    this.pressed = pressed;
  }

  public void setRangeState(RangeState rangeState) {
    this.rangeState = rangeState;
  }

  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }

  public void setAnimating(boolean animating) {
    this.animating = animating;
  }

  public String getLowFareValueOneWay() {
    return lowFareValueOneWay;
  }

  public void setLowFareValueOneWay(String lowFareValueOneWay) {
    this.lowFareValueOneWay = lowFareValueOneWay;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  /** Position of the cell within a selected date range. */
  public enum RangeState {
    NONE, FIRST, MIDDLE, LAST, CURRENT
  }

  /**
   * Lists only the fields set by the constructor, except inRange. Decoration and the fare are left
   * out.
   */
  @Override public String toString() {
    return "MonthCellDescriptor{"
        + "date="
        + date
        + ", value="
        + value
        + ", isCurrentMonth="
        + currentMonth
        + ", isSelected="
        + selected
        + ", isToday="
        + today
        + ", isSelectable="
        + selectable
        + ", isHighlighted="
        + highlighted
        + ", rangeState="
        + rangeState
        + ", isPressed="
        + pressed
        + '}';
  }
}
