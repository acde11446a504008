/*
 * Shows the bundled gallery images as a grid (or list) of square thumbnails. Tapping a thumbnail
 * opens a content screen for that image, and a long press offers "set as wallpaper" and "share".
 * The wallpaper path runs from a storage-permission check into applyWallpaper. That method calls
 * copyAssetToPictures to place a copy under the public Pictures folder, resolves a MediaStore Uri
 * for the copy, and offers an ACTION_ATTACH_DATA chooser, falling back to WallpaperHelper or
 * WallpaperManager.setStream. selectedItemId carries the chosen position across the asynchronous
 * permission prompt. wallpaperPending links a direct setStream call to the WALLPAPER_CHANGED
 * receiver that onCreate registers and onDestroy unregisters.
 */
package com.mivorio.dev649829.app680016;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Gallery106826 extends MivorioActivity {

	/**
	 * Static, so every instance of this activity shares one policy object; shouldShowAds asks it
	 * with the fixed key "none".
	 */
	private static MivorioActivity.AdPolicy adHelper = new MivorioActivity.AdPolicy();

	/**
	 * -1 means the style has not been read yet; onCreate then fills it from MenuItemHandler.
	 */
	int styleId = -1;

	@Override
	protected final boolean usesSystemTitle() {
		return false;
	}

	@Override
	public final String[] getActivityClasses() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected final String getActivityTitle() {
		return this.getString(R.string.Gallery106826_activity_title);
	}

	@Override
	protected final boolean shouldShowAds() {
		return adHelper.shouldShow(this, "none");
	}

	@Override
	protected final void setContentLayout() {

		setContentView(R.layout.photo_index_main);
	}

	private int lastIndex = -1;
	/**
	 * Fixed when the activity is constructed; it gates the wallpaper context-menu entry, the
	 * group-1 menu handler and all of applyWallpaper.
	 */
	private boolean canSetWallpaper = !ShareIntents.isWallpaperDisabled();
	private boolean canShare = true;
	/**
	 * Set just before a direct setStream call and cleared either by that call's IOException or by
	 * the next wallpaper-changed broadcast, so the receiver reports success only for changes this
	 * activity started.
	 */
	private boolean wallpaperPending = false;

	// request code used when the permission dialog asks again
	int permissionRequestCode;
	/**
	 * Holds the adapter position from the context-menu item id, so onRequestPermissionsResult can
	 * still apply the right wallpaper after the user answers the permission prompt.
	 */
	private int selectedItemId;

	/**
	 * Both values are computed in onCreate before the adapter exists; ThumbnailHolder reads
	 * thumbnailSize to size every ImageView square.
	 */
	private int thumbnailSize = 0;
	private int columnCount = 0;
	// 0 = list, 1 = grid
	private int layoutMode = 1;

	private Uri copyAssetToPictures(int position, boolean asWallpaper) {
		Uri imageUri = null;
		File imageFile = null;

		String imageAsset = getAssetPath(position);
		if (imageAsset != "") {

			Uri assetUri = Uri.parse(imageAsset);
			if (assetUri != null) {
				String last = assetUri.getLastPathSegment();
				// The extension keeps its leading dot, so an asset named "a.png" gives ".png".
				String ext = last.substring(last.lastIndexOf("."));
				String fileName = last;
				if (asWallpaper) {
					fileName = "wallpaper";
					if (last == null || "".equals(last)) {
						ext = ".jpg";
					} else {
						ext = last.substring(last.lastIndexOf("."));
					}
				} else if (last == null || "".equals(last)) {
					fileName = "image";
					ext = ".jpg";
				}

				final File sdCard;
				File exRoot;
				// FROYO and later ask the platform for the public Pictures directory; older builds
				// build the same path by hand under the external storage root.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					sdCard = new File(
							Environment
									.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
							File.separator + "Rasta Wallpapers");
				} else {
					exRoot = Environment.getExternalStorageDirectory();
					sdCard = new File(exRoot.getPath() + File.separator
							+ "Pictures" + File.separator + "Rasta Wallpapers");
				}

				// have the object build the directory structure, if needed.
				if (!sdCard.exists()) {
					sdCard.mkdirs();
				}

				String photoPath = sdCard.getAbsolutePath();
				if (photoPath != null) {
					// Picks a free name so an earlier copy is never overwritten.
					photoPath = uniqueFilePath(photoPath, fileName, ext);
				}

				if (photoPath != null) {
					imageUri = Uri.parse(photoPath);
					if (imageUri != null) {
						imageFile = new File(imageUri.getPath());
						if (imageFile != null) {
							try {
								// AssetFileDescriptor access via openFd works only for assets
								// stored uncompressed in the package; a compressed asset throws an
								// IOException here and ends in the catch below.
								copyAsset(getResources().getAssets()
										.openFd(imageAsset), imageFile);
								// Asks the media scanner to index the new file; applyWallpaper
								// then looks it up in MediaStore by its path.
								sendBroadcast(new Intent(
										Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
										imageUri));
							} catch (IOException e) {
								e.printStackTrace();
								// A failed copy leaves no partial file behind and is reported.
								imageFile.delete();
								Toast.makeText(this, R.string.failed_to_set_wallpaper,
										Toast.LENGTH_LONG).show();
							}
						}
					}
				}
			}
		}

		return imageUri;

	}

	/**
	 * Maps a position to its asset path using Gallery106826_photo_files, returning "" for an empty
	 * entry. The adapter draws thumbnails from Gallery106826_photo_index_files, so both arrays
	 * must list their images in the same order for a tapped thumbnail to match.
	 */
	private String getAssetPath(int position) {
		String imagePath = "";

		String[] files = getResources()
				.getStringArray(R.array.Gallery106826_photo_files);
		if (files[position] != "") {
			imagePath = "Gallery106826/gallery_680016_649829_106826/"
					+ files[position];
		}

		return imagePath;
	}

	private static String uniqueFilePath(String path, String fileName,
			String ext) {
		int count = 0;

		String name = fileName + ext;
		File newFile = new File(path, name);

		while (newFile.exists()) {
			count++;
			name = fileName + count + ext;
			newFile = new File(path, name);
		}

		return "file://" + path + File.separator + name;
	}

	/**
	 * Streams the asset into dst through an 8 KB buffer; the streams are closed in finally, and a
	 * read, write or close failure is printed and rethrown to the caller.
	 */
	private static void copyAsset(AssetFileDescriptor src, File dst)
			throws IOException {
		InputStream is = null;
		OutputStream os = null;
		try {
			byte[] buf = new byte[1024 * 8];
			int len;
			is = new BufferedInputStream(src.createInputStream());
			os = new BufferedOutputStream(new FileOutputStream(dst));
			while ((len = is.read(buf)) != -1) {
				os.write(buf, 0, len);
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			try {
				if (is != null) {
					is.close();
				}
				if (os != null) {
					os.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}

	/**
	 * On GINGERBREAD or later, or when WallpaperHelper offers a chooser, the asset is copied out,
	 * a content Uri is found or created for the copy, and a "set as" chooser is started. If no
	 * activity can handle that chooser, the code uses WallpaperHelper when it is supported, and
	 * otherwise the asset stream goes straight to WallpaperManager. Older builds without a chooser
	 * take only the direct route.
	 */
	private void applyWallpaper(int position) {
		Uri imageUri = null;
		if (canSetWallpaper) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD
					|| WallpaperHelper.canUseChooser()) {
				if (canSetWallpaper) {
					String imagePath = getAssetPath(position);
					if (imagePath != "") {
						imageUri = copyAssetToPictures(position, canSetWallpaper);
						File fileDetails = new File(imageUri.getPath());
						Uri target = null;
						String filePath = fileDetails.getAbsolutePath();
						// Matches the MediaStore row whose DATA column equals the copy's absolute
						// path; a hit yields its _ID for a content Uri.
						Cursor c = getContentResolver()
								.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
										new String[] { MediaStore.Images.Media._ID },
										MediaStore.Images.Media.DATA + "=? ",
										new String[] { filePath }, null);
						if (c != null && c.moveToFirst()) {
							int id = c.getInt(c
									.getColumnIndex(MediaStore.Images.Media._ID));
							target = Uri
									.withAppendedPath(
											MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
											String.valueOf(id));
						} else if (fileDetails.exists()) {
							// The scan broadcast is asynchronous and may not have indexed the file
							// yet, so a row is inserted directly to get a content Uri.
							ContentValues values = new ContentValues();
							values.put(MediaStore.Images.Media.DATA, filePath);

							target = getContentResolver()
									.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
											values);
						}
						if (c != null) {
							c.close();
						}

						if (target != null) {
							// ACTION_ATTACH_DATA with an image type lets the user pick any app
							// that can use the image, such as a wallpaper setter; the "mimeType"
							// extra repeats the type for receivers that read it from extras.
							Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
							intent.setDataAndType(target, "image/*");
							intent.putExtra("mimeType", "image/*");
							Intent chooser = Intent.createChooser(intent,
									getString(R.string.set_as_chooser_title));
							chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							try {
								startActivity(chooser);
							} catch (ActivityNotFoundException e) {
								// try to use the wallpaper helper
								if (WallpaperHelper.isSupported()) {
									WallpaperHelper.show(this);
								} else {

									try {
										if (imagePath != "") {
											try {
												// Set before setStream because that call triggers
												// the WALLPAPER_CHANGED broadcast the receiver is
												// waiting for.
												wallpaperPending = true;
												InputStream inputStream = getResources()
														.getAssets()
														.open(imagePath);
												WallpaperManager wpm = WallpaperManager
														.getInstance(this);
												wpm.setStream(inputStream);
												inputStream.close();
											} catch (IOException ex) {
												wallpaperPending = false;
												Toast.makeText(
														this,
														R.string.failed_to_set_wallpaper,
														Toast.LENGTH_LONG)
														.show();
											}
										}
									} catch (NullPointerException ex) {

									}
								} // end if WallpaperHelper.isSupported() ... else ...
							} // end try/catch
						} // end if target != null
					} // end if imagePath !=""
				} // end if canSetWallpaper
			} else {
				// Direct route for older builds: the asset stream is handed to WallpaperManager
				// with no copy or chooser.
				String imagePath = getAssetPath(position);
				if (imagePath != "") {
					try {
						wallpaperPending = true;
						InputStream inputStream = getResources()
								.getAssets().open(imagePath);
						WallpaperManager wpm = WallpaperManager
								.getInstance(this);
						wpm.setStream(inputStream);
						inputStream.close();
					} catch (IOException e) {
						wallpaperPending = false;
						Toast.makeText(this,
								R.string.failed_to_set_wallpaper,
								Toast.LENGTH_LONG).show();
					}
				}
			}
		}
	}

	protected RecyclerView recyclerView;
	PhotoAdapter adapter;
	protected RecyclerView.LayoutManager layoutManager;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * The menu item id carries the adapter position (see onCreateContextMenu) and the group id
	 * picks the action: 1 wallpaper, 3 share, 2 nothing. An id of -1 and any other group go to the
	 * parent handler.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {

		// don't pass to the parent handler if we know we processed the item here.
		boolean handled = true;

		Intent sendIntent;
		int key = item.getItemId();
		if (key != -1) {
			switch (item.getGroupId()) {
			case 1:
				if (canSetWallpaper) {
					// Code 2 is the value onRequestPermissionsResult switches on; the direct
					// request below also passes 2 literally.
					permissionRequestCode = 2;
					selectedItemId = key;
					if (ContextCompat.checkSelfPermission(this,
							Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

						// Should we show an explanation?
						if (ActivityCompat
								.shouldShowRequestPermissionRationale(this,
										Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
							// Show an explanation to the user *asynchronously*
							// -- don't block
							// this thread waiting for the user's response! After
							// the user
							// sees the explanation, try again to request the
							// permission.
							DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
								// Only the positive button re-requests the permission; cancel
								// closes the dialog and no wallpaper is set.
								@Override
								public final void onClick(DialogInterface dialog,
										int which) {
									switch (which) {
									case DialogInterface.BUTTON_POSITIVE:
										ActivityCompat
												.requestPermissions(
														Gallery106826.this,
														new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
														permissionRequestCode);
										break;
									default:
										break;
									}
								}
							};

							String msg = getString(R.string.file_save_permission_request);
							android.support.v7.app.AlertDialog.Builder dialogBuilder = new android.support.v7.app.AlertDialog.Builder(
									Gallery106826.this);
							dialogBuilder.setMessage(msg)
									.setPositiveButton(android.R.string.ok, dialogClickListener)
									.setNegativeButton(android.R.string.cancel, dialogClickListener).create().show();
						} else {
							// No explanation needed, we can request the
							// permission.
							ActivityCompat
									.requestPermissions(
											this,
											new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
											2);
						}
					} else {
						// Permission already granted, so the wallpaper is applied at once without
						// the asynchronous round trip.
						applyWallpaper(selectedItemId);
					}
				}
				break;
			case 2:
				break;
			case 3:
				if (canShare) {
					sendIntent = null;
					if (canShare) {
						// Shares through ACTION_SEND with an EXTRA_STREAM content Uri made of the
						// provider authority followed by the asset path, so the provider receives
						// the asset path as the Uri path.
						sendIntent = new Intent();
						sendIntent.setAction(Intent.ACTION_SEND);
						sendIntent.setType("image/jpeg");
						String imagePath = getAssetPath(key);
						if (imagePath != "") {
							sendIntent
									.putExtra(
											Intent.EXTRA_STREAM,
											Uri.parse("content://com.mivorio.dev649829.app680016.provider.FileAssetProvider"
													+ "/" + imagePath));
							sendIntent = Intent
									.createChooser(
											sendIntent,
											getString(R.string.share_using));
						} else {
							sendIntent = null;
						}
					}

					if (sendIntent != null) {
						startActivity(sendIntent);
					}
				}
				break;
			default:
				handled = super.onContextItemSelected(item);
				break;
			}
		} else {
			handled = super.onContextItemSelected(item);
		}
		return handled;
	}

	/**
	 * Registers the wallpaper receiver, reads the style, lays out the activity, sizes the
	 * thumbnails, then attaches the layout manager, grid spacing and adapter in that order. If the
	 * recycler is absent, only the ad setup still runs.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		IntentFilter wallpaperChangedFilter = new IntentFilter(
				Intent.ACTION_WALLPAPER_CHANGED);
		// Paired with unregisterReceiver in onDestroy; moving either one without the other leaves
		// the pair unbalanced.
		registerReceiver(wallpaperChangeReceiver, wallpaperChangedFilter);
        
        // Let's see if we need to read the prefs
        if (styleId == -1) {
        	styleId =  MenuItemHandler.getStyleId(this);
        }

		initLayout();

		recyclerView = findViewById(R.id.recycler);
		if (recyclerView != null) {
			WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			// The thumbnail is first a third of the shorter side: for a 1920x1080 display,
			// min(640, 360) = 360.
			thumbnailSize = Math.min((display.getWidth() / 3),
					(display.getHeight() / 3));
			columnCount = display.getWidth() / thumbnailSize;
			// Rounds the column count up: 1920/360 is 5.33, so the integer 5 becomes 6.
			if (columnCount < ((double) display.getWidth() / thumbnailSize)) {
				columnCount += 1;
			}

			// Shrinks the cells so the columns fill the width exactly: 1920/6 = 320 pixels per
			// thumbnail.
			thumbnailSize = display.getWidth() / columnCount;

			// improve performance by indicating the list size doesn't change
			recyclerView.setHasFixedSize(true);

			switch (layoutMode) {
			case 0:
				layoutManager = new LinearLayoutManager(this);
				break;

			case 1:
				layoutManager = new GridLayoutManager(this, columnCount);
				break;

			default:
				layoutManager = new LinearLayoutManager(this);
				break;
			}

			recyclerView.setLayoutManager(layoutManager);

			adapter = new PhotoAdapter(this);

			if (layoutMode == 1) {
				// setup the spacing for the grid *after* we set the layout
				// manager because we need columnCount to be set
				recyclerView.addItemDecoration(new GridSpacingDecoration(this));
			}

			// finally setup the adapter for the recycler view
			recyclerView.setAdapter(adapter);
		}

		AdManager.setupAds(this, findViewById(R.id.contentAdLayout));
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The receiver is removed once the activity is destroyed, matching the registration in
		// onCreate.
		unregisterReceiver(wallpaperChangeReceiver);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		// Request code 2 applies the wallpaper to selectedItemId only when the first result is a
		// grant; an empty result array, as from a cancelled prompt, does nothing.
		switch (requestCode) {
		case 2:
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				applyWallpaper(selectedItemId);
			}
			break;
		default:
			super.onRequestPermissionsResult(requestCode, permissions,
					grantResults);
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * We handle the result of the wallpaper setting intent here.
	 * 
	 */
	private final class WallpaperReceiver extends BroadcastReceiver {
		@Override
		public final void onReceive(Context context, Intent intent) {

			// Any wallpaper change while nothing is pending, including changes from other apps and
			// the chooser path, is ignored.
			if (wallpaperPending) {
			  Toast.makeText(context,
			  R.string.wallpaper_set_successfully,
			  Toast.LENGTH_LONG).show();

				wallpaperPending = false;
			}

		}
	}

	private final BroadcastReceiver wallpaperChangeReceiver = new WallpaperReceiver();

	/**
	 * Binds one thumbnail per entry of Gallery106826_photo_index_files, loading the images through
	 * the shared ImageCache.
	 */
	public final class PhotoAdapter extends RecyclerView.Adapter {

		private Context context = null;
		private ImageCache imageLoader = null;
		private final LayoutInflater inflater;
		/**
		 * These initializers run when the adapter is constructed and use the enclosing activity's
		 * resources.
		 */
		int photoArrayRes = R.array.Gallery106826_photo_index_files;
		Resources resources = getResources();
		String[] photoFiles = resources.getStringArray(photoArrayRes);

		public PhotoAdapter(Context context) {
			this.context = context;
			inflater = LayoutInflater.from(context);

			imageLoader = ImageCache.getInstance(context);
		}

		/**
		 * Viewholder class to hold the photo thumbnails
		 */
		public final class ThumbnailHolder extends RecyclerView.ViewHolder
				implements View.OnClickListener, View.OnCreateContextMenuListener {

			ImageView thumbnail = null;

			/**
			 * The context-menu listener is attached only when at least one menu action is enabled,
			 * so with both off a long press shows no menu.
			 */
			public ThumbnailHolder(View v) {
				super(v);

				v.setOnClickListener(this);
				if (canSetWallpaper || canShare) {
					v.setOnCreateContextMenuListener(this);
				}

				thumbnail = v.findViewById(R.id.thumbnail);

				if (thumbnail != null) {
					thumbnail
							.setLayoutParams(new LinearLayout.LayoutParams(
									thumbnailSize, thumbnailSize));
				}
			}

			@Override
			public final void onClick(View view) {
				// The adapter position becomes the "index_position" extra of an intent for the
				// class named by adding "_Content" to this activity's name. The class is found by
				// reflection and the intent passed to ContentNavigator; if the class is missing,
				// the tap does nothing.
				int position = getAdapterPosition();
				String activity = "Gallery106826";
				String className = "com.mivorio.dev649829.app680016."
						+ activity + "_Content";

				Class clz = null;
				Intent i = null;
				try {
					clz = Class.forName(className);
					i = new Intent(Gallery106826.this, clz);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					i.putExtra("index_position", position);

					ContentNavigator.navigate(Gallery106826.this, i);
				} catch (ClassNotFoundException e) {

				}

			}

			@Override
			public final void onCreateContextMenu(ContextMenu menu, View v,
					ContextMenu.ContextMenuInfo menuInfo) {
				int position = getAdapterPosition();

				// Setup the menu header
				menu.setHeaderTitle(R.string.photo_context_menu_title);

				if (canSetWallpaper) {
					// The position is stored as the item id, and group ids 1 and 3 select the
					// branches of onContextItemSelected.
					menu.add(1, position, 0,
							R.string.photo_context_menu_wallpaper);
				}
				if (canShare) {
					menu.add(3, position, 0, R.string.photo_context_menu_share);
				}

			}
		}

		// Return the size of your dataset (invoked by the layout manager)
		@Override
		public final int getItemCount() {
			return photoFiles.length;
		}

		// Provide a replacement view (invoked by the layout manager)
		@Override
		public final void onBindViewHolder(RecyclerView.ViewHolder holder,
				final int position) {
			// The tag records which asset this view is waiting for. On a cache hit the drawable is
			// set at once and the tag cleared; otherwise ImageLoadCallback is handed the view and
			// the path.
			if (holder != null) {
				final ThumbnailHolder viewHolder = (ThumbnailHolder) holder;
				if (viewHolder.thumbnail != null) {
					String assetPath = "Gallery106826/gallery_680016_649829_106826"
							+ "/" + photoFiles[position];
					final ImageLoadCallback cb = new ImageLoadCallback(
							viewHolder.thumbnail, assetPath);
					viewHolder.thumbnail.setTag(assetPath);
					BitmapDrawable cachedResult = imageLoader.getDrawable(assetPath, cb);
					if (cachedResult != null) {
						viewHolder.thumbnail.setImageDrawable(cachedResult);
						viewHolder.thumbnail.setTag(null);
					}
				}
			}

		}

		// Create new views (invoked by the layout manager)
		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(
				ViewGroup parent, int viewType) {
			// Create a new view.
			View v = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.index_grid_entry, parent, false);
			// Every row uses the same index_grid_entry layout, inflated without attaching to the
			// parent, as RecyclerView requires.
			return new ThumbnailHolder(v);

		}

	}

}
