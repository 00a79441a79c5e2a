// Stand-in for the interface that the data-binding compiler writes into every app (no binding
// adapter of the app needs a component instance, so it is empty, as the compiler would write it).
package androidx.databinding;

public interface DataBindingComponent {
}
