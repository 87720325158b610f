/*
 * Binds the video preview screen: back and two share icons, a share section, a YouTubePlayerView
 * and an included frame. secFrame is exposed as a nested IncludedFrameBinding built from the view
 * found under R.id.secFrame, not as that view itself. bind stops at the first absent id and throws
 * a NullPointerException that names it. The root must be a RelativeLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.app.onstopmoney.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public final class VideoPreviewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final ImageView imgOtherShare;

    @NonNull
    public final ImageView imgWShare;

    /**
     * A nested binding, built in bind from the view found under R.id.secFrame.
     */
    @NonNull
    public final IncludedFrameBinding secFrame;

    @NonNull
    public final LinearLayout secShare;

    /**
     * The field is named youtubePlayerView while the id it is found under is youtube_player_view.
     */
    @NonNull
    public final YouTubePlayerView youtubePlayerView;

    private VideoPreviewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgBack,
            @NonNull ImageView imgOtherShare, @NonNull ImageView imgWShare,
            @NonNull IncludedFrameBinding secFrame, @NonNull LinearLayout secShare,
            @NonNull YouTubePlayerView youtubePlayerView) {
        this.rootView = rootView;
        this.imgBack = imgBack;
        this.imgOtherShare = imgOtherShare;
        this.imgWShare = imgWShare;
        this.secFrame = secFrame;
        this.secShare = secShare;
        this.youtubePlayerView = youtubePlayerView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout parameters; when attachToParent is true, it must be
        // non-null for addView.
        View root = inflater.inflate(R.layout.activity_video_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoPreviewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.imgBack;
            ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.imgOtherShare;
            ImageView imgOtherShare = ViewBindings.findChildViewById(rootView, id);
            if (imgOtherShare == null) {
                break missingId;
            }

            id = R.id.imgWShare;
            ImageView imgWShare = ViewBindings.findChildViewById(rootView, id);
            if (imgWShare == null) {
                break missingId;
            }

            id = R.id.secFrame;
            // Looked up as a plain View because only the nested binding is stored.
            View secFrame = ViewBindings.findChildViewById(rootView, id);
            if (secFrame == null) {
                break missingId;
            }
            // Runs after the null check, so IncludedFrameBinding.bind never receives null. It also
            // runs before secShare and youtube_player_view are checked, so a later failure still
            // throws after this nested binding has been built.
            IncludedFrameBinding binding_secFrame = IncludedFrameBinding.bind(secFrame);

            id = R.id.secShare;
            LinearLayout secShare = ViewBindings.findChildViewById(rootView, id);
            if (secShare == null) {
                break missingId;
            }

            id = R.id.youtube_player_view;
            YouTubePlayerView youtubePlayerView = ViewBindings.findChildViewById(rootView, id);
            if (youtubePlayerView == null) {
                break missingId;
            }

            // Stores the nested binding, not the raw frame view, in secFrame.
            return new VideoPreviewBinding((RelativeLayout) rootView, imgBack, imgOtherShare,
                    imgWShare, binding_secFrame, secShare, youtubePlayerView);
        }
        // id holds whichever lookup failed, including R.id.secFrame if the frame view itself was
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
