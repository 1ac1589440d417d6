/*
 * Turns a layout resource id, or the tag string found on an inflated layout root, into the
 * matching generated binding. getLayoutId maps a tag to a layout id, and the single-view
 * getDataBinder maps that id to a new BindingImpl wrapping the root view. Both return null or zero
 * for anything outside the four activity layouts. Array-root bindings and id-to-name lookups
 * always return null.
 */
package android.databinding;

import android.view.View;

import colorful.filter.studio.R;
import colorful.filter.studio.databinding.ActivityFilterBindingImpl;
import colorful.filter.studio.databinding.ActivityGalleryBindingImpl;
import colorful.filter.studio.databinding.ActivityMainBindingImpl;
import colorful.filter.studio.databinding.ActivityTextBindingImpl;

/**
 * Maps the app's binding layouts to their bindings for DataBindingUtil, as the class
 * that the data binding compiler generates does.
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 16;

    public DataBinderMapper() {
    }

    /**
     * Each case builds the Impl for one layout over the given root view; an unknown layoutId falls
     * through to null.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        switch (layoutId) {
            case R.layout.activity_filter:
                return new ActivityFilterBindingImpl(bindingComponent, view);
            case R.layout.activity_gallery:
                return new ActivityGalleryBindingImpl(bindingComponent, view);
            case R.layout.activity_main:
                return new ActivityMainBindingImpl(bindingComponent, view);
            case R.layout.activity_text:
                return new ActivityTextBindingImpl(bindingComponent, view);
        }
        return null;
    }

    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * A null tag returns 0 before the switch, because switching on a null String throws
     * NullPointerException; 0 also covers any unknown tag.
     */
    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        switch (tag) {
            case "layout/activity_filter_0":
                return R.layout.activity_filter;
            case "layout/activity_gallery_0":
                return R.layout.activity_gallery;
            case "layout/activity_main_0":
                return R.layout.activity_main;
            case "layout/activity_text_0":
                return R.layout.activity_text;
        }
        return 0;
    }

    String convertBrIdToString(int id) {
        return null;
    }
}
