// Stand-in for the butterknife runtime's Unbinder (com.jakewharton:butterknife): a binding that
// can be released; the constant is the runtime's no-binding marker.
package butterknife;

public interface Unbinder {
    int a = 0;

    void unbind();
}
