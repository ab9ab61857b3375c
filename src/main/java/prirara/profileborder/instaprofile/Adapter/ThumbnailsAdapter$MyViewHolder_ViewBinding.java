/*
 * Binds the thumbnail field of a ThumbnailsAdapter.MyViewHolder to the ImageView with id image_iv
 * found inside the given view, throwing IllegalStateException when that view is absent or is not
 * an ImageView.
 */
package prirara.profileborder.instaprofile.Adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import prirara.profileborder.instaprofile.R;

public class ThumbnailsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public ThumbnailsAdapter$MyViewHolder_ViewBinding(ThumbnailsAdapter.MyViewHolder target,
      View source) {
    // The lookup searches the source view and its descendants, so the holder's item layout must
    // contain image_iv.
    View foundView = source.findViewById(R.id.image_iv);
    if (foundView != null) {
      ImageView castView;
      try {
        // The cast is kept apart from the lookup so a wrong view type gets its own message, with
        // the cast error as cause.
        castView = ImageView.class.cast(foundView);
      } catch (ClassCastException e) {
        String viewName = Utils.getResourceEntryName(foundView, R.id.image_iv);
        throw new IllegalStateException(new StringBuilder("View '").append(viewName).append("' with ID ").append(R.id.image_iv).append(" for ").append("field 'thumbnail'").append(" was of the wrong type. See cause for more info.").toString(), e);
      }
      target.thumbnail = castView;
    } else {
      String viewName = Utils.getResourceEntryName(source, R.id.image_iv);
      throw new IllegalStateException(new StringBuilder("Required view '").append(viewName).append("' with ID ").append(R.id.image_iv).append(" for ").append("field 'thumbnail'").append(" was not found. If this view is optional add '@Nullable' (fields) or '@Optional' (methods) annotation.").toString());
    }
  }

  /**
   * Nothing is released here, so the thumbnail field keeps its reference.
   */
  public void unbind() {
  }
}
