/*
 * Stand-in: androidx.databinding.DataBindingComponent, written for this build from its callers
 * (app/bridavia/*BindingImpl, com/dalrotia/mdesmdp/DataBinderMapperImpl). The data-binding runtime
 * (androidx.databinding:databinding-runtime) is served only by Google's Maven repository, not by
 * Maven Central; androidx.databinding:databinding-common, which Central serves, lacks this class.
 *
 * The component carries the binding adapters that a layout's expressions call through an instance.
 * No layout here has such adapters, so it has no members: bindings only pass it along.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
