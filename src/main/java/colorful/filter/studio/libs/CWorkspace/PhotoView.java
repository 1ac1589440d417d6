package colorful.filter.studio.libs.CWorkspace;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

public class PhotoView extends View {

    public enum PhotoViewType {
        PHOTO,
        TEXT
    }

    public interface OperationListener {
        void onDeleteClick();

        void onEditClick(PhotoView photoView);

        void onTopClick(PhotoView photoView);
    }

    public PhotoView(Context context) {
        super(context);
    }

    public void setLayerChangeListener(WorkspacePhotoView.LayerChangeListener layerChangeListener) {
    }

    public void setBitmapNoScale(Bitmap bitmap) {
    }

    public void setBitmapScale(Bitmap bitmap, float scale) {
    }

    public void setImageBitmap(Bitmap bitmap) {
    }

    public void setOperationListener(OperationListener operationListener) {
    }

    public void setInEdit(boolean isInEdit) {
    }

    public boolean isDeleted() {
        return false;
    }

    public void setPhotoViewType(PhotoViewType photoViewType) {
    }

    public void setAutoInEdit(boolean autoInEdit) {
    }
}
