/*
 * Checks that the adapter's view holder fails with a clear IllegalStateException when its item
 * view lacks the thumbnail image view or holds it as the wrong widget type, naming the view id and
 * the field in the message.
 */
package prirara.profileborder.instaprofile.Adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import prirara.profileborder.instaprofile.R;

@RunWith(RobolectricTestRunner.class)
public class ThumbnailsAdapterTest {

    @Test
    public void bindingNamesAMissingOrWrongView() {
        Context context = RuntimeEnvironment.getApplication();
        ThumbnailsAdapter adapter = new ThumbnailsAdapter(context, new ArrayList<>(), null);
        try {
            // An empty FrameLayout has no child with the image id, so building the holder must
            // throw before fail() is reached.
            adapter.new MyViewHolder(new FrameLayout(context));
            fail();
        } catch (IllegalStateException e) {
            assertEquals("Required view 'image_iv' with ID " + R.id.image_iv + " for field 'thumbnail' was not found."
                    + " If this view is optional add '@Nullable' (fields) or '@Optional' (methods) annotation.", e.getMessage());
        }
        TextView wrong = new TextView(context);
        // A TextView carrying the image id is found by lookup but cannot be cast to the field's
        // type.
        wrong.setId(R.id.image_iv);
        try {
            adapter.new MyViewHolder(wrong);
            fail();
        } catch (IllegalStateException e) {
            // Only the first sentence is compared; the rest of the message is left unchecked.
            assertTrue(e.getMessage().startsWith("View 'image_iv' with ID " + R.id.image_iv + " for field 'thumbnail' was of the wrong type."));
            assertTrue(e.getCause() instanceof ClassCastException);
        }
    }
}
