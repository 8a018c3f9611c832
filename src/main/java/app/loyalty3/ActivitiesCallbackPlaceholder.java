/*
 * An empty final class that implements ActivitiesCallback and adds no members of its own.
 */
package app.loyalty3;

import api.ActivitiesCallback;

public final class ActivitiesCallbackPlaceholder implements ActivitiesCallback {
}
