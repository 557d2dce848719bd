/*
 * Receives the bitmap that Glide loaded for GalleryLoadAction and shares it. On success it writes
 * the bitmap as a PNG to a uniquely named file in the cache directory and exposes that file
 * through FileProvider. It then takes the share button out of its loading state and opens a
 * chooser for an ACTION_SEND intent carrying the share text and the image. On failure it restores
 * the button and shows an error snackbar.
 */
package ir.almelix.mpapp.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import ir.almelix.mpapp.libraries.AppUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

public final class ShareBitmapTarget extends CustomTarget {
public final GalleryLoadAction owner;
public ShareBitmapTarget(GalleryLoadAction owner) {
this.owner = owner;
}
@Override
public final void onResourceReady(Object resource, Transition transition) {
Bitmap bitmap = (Bitmap) resource;
Intent intent = new Intent(Intent.ACTION_SEND);
intent.putExtra(Intent.EXTRA_TEXT, owner.activity.appText.getShare());
GalleryShowActivity shareActivity = owner.activity;
// A random UUID name keeps each share from overwriting an earlier image file.
File imagePath = new File(shareActivity.context.getCacheDir(), UUID.randomUUID().toString() + ".png");
try (FileOutputStream fileOutputStream = new FileOutputStream(imagePath)) {
bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
} catch (IOException e) {
e.printStackTrace();
}
// The file is handed out as a content URI under the "khvsch.app.provider" authority, not as a raw
// file path.
Uri Uri = FileProvider.getUriForFile(shareActivity.hostActivity, "khvsch.app.provider", imagePath);
shareActivity.binding.shareIcon.setVisibility(View.VISIBLE);
shareActivity.binding.shareLoading.setVisibility(View.GONE);
shareActivity.binding.shareButton.setEnabled(true);
intent.putExtra(Intent.EXTRA_STREAM, Uri);
intent.setType("image/*");
shareActivity.startActivity(Intent.createChooser(intent, shareActivity.appText.getShare()));
}
@Override
public final void onLoadCleared(Drawable placeholder) {
// Nothing to release: the bitmap is only used inside onResourceReady.
}
@Override
public final void onLoadFailed(Drawable placeholder) {
owner.activity.binding.shareIcon.setVisibility(View.VISIBLE);
owner.activity.binding.shareLoading.setVisibility(View.GONE);
owner.activity.binding.shareButton.setEnabled(true);
AppUtil.showSnackbar(owner.activity.appConfig, owner.activity.context, owner.activity.binding.rootLayout, owner.activity.appText.getError());
}
}
