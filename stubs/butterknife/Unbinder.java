// Stand-in for the butterknife runtime's Unbinder (com.jakewharton:butterknife): a binding that
// can be released.
package butterknife;

public interface Unbinder {
    void unbind();
}
