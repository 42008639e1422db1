// Stand-in for the view-binding runtime's interface of the same name (the library is not served).
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
