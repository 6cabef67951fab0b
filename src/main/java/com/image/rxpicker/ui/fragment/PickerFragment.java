/*
 * Reads the settings of the current RxPicker, asks PickerFragmentPresenter for the grouped
 * pictures, and draws them through the inner GridAdapter. The adapter reads the fragment's
 * folders, folderIndex and selected fields directly rather than keeping copies. Taps come back
 * into clickImage and clickCamera, and every result leaves through finishWith, which hands the
 * list to RxPicker and closes the activity. The camera path takes two round trips: the permission
 * answer in onRequestPermissionsResult, then the photo in onActivityResult, with cameraFile
 * carrying the target file between them.
 */
package com.image.rxpicker.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.image.rxpicker.RxPicker;
import com.image.rxpicker.bean.ImageFolder;
import com.image.rxpicker.bean.ImageItem;
import com.image.rxpicker.ui.fragment.mvp.PickerFragmentContract;
import com.image.rxpicker.ui.fragment.mvp.PickerFragmentPresenter;
import com.image.rxpicker.utils.ProviderUtil;
import com.image.rxpicker.utils.T;
import com.jalvarex.fc.fanchuang.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The picker grid: the pictures of one folder, three to a row, newest first. The title names the
 * folder and a tap on it offers the other folders. In multiple mode a tap marks or unmarks a
 * picture (at most the limit's maximum) and 确定 returns the marked ones, if there are at least
 * the minimum; in single mode a tap returns that picture. With the camera on, the first cell of
 * the all-pictures folder takes a photo and returns it. The pictures are read once the read
 * permission is granted.
 */
public class PickerFragment extends Fragment implements PickerFragmentContract.View {
  /**
   * These codes let the two result callbacks tell the read permission, the camera permission and
   * the photo apart; they only need to differ.
   */
  private static final int REQUEST_READ = 1;
  private static final int REQUEST_CAMERA_PERMISSION = 2;
  private static final int REQUEST_TAKE_PHOTO = 3;

  private RxPicker config;
  private PickerFragmentContract.Presenter presenter = new PickerFragmentPresenter();
  private List<ImageFolder> folders = new ArrayList<>();
  /**
   * Index into folders; 0 is always the all-pictures folder, because the presenter puts it first.
   */
  private int folderIndex = 0;
  /**
   * Marked pictures in tap order; one ImageItem object sits in both the all-pictures folder and
   * its own folder, so a mark shows in either.
   */
  private List<ImageItem> selected = new ArrayList<>();
  private File cameraFile;
  private int cellSize;

  private TextView folderText;
  private TextView sure;
  private View progress;
  private GridAdapter adapter = new GridAdapter();

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.rxpicker_fragment_picker, container, false);
    config = RxPicker.current();
    // One third of the screen width, matching the three columns, so cells are square: a 1080 px
    // wide screen gives 360 px, used for the cell height and the loader's target size.
    cellSize = getResources().getDisplayMetrics().widthPixels / 3;
    folderText = (TextView) view.findViewById(R.id.rxpicker_folder);
    sure = (TextView) view.findViewById(R.id.rxpicker_sure);
    progress = view.findViewById(R.id.rxpicker_progress);
    RecyclerView recycler = (RecyclerView) view.findViewById(R.id.rxpicker_recycler);
    recycler.setLayoutManager(new GridLayoutManager(getActivity(), 3));
    recycler.setAdapter(adapter);

    view.findViewById(R.id.rxpicker_back).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        getActivity().finish();
      }
    });
    folderText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        chooseFolder();
      }
    });
    sure.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // With the default minimum 1 and nothing marked, 0 < 1, so T.show runs and the pick stays
        // open.
        if (selected.size() < config.getMinValue()) {
          T.show(getActivity(), "至少选择" + config.getMinValue() + "张图片");
        } else {
          // A copy is handed out, so the emitted list shares no storage with the fragment's
          // selection.
          finishWith(new ArrayList<>(selected));
        }
      }
    });
    // Single mode returns on the first tap, so no confirm button is needed.
    if (config.isSingle()) {
      sure.setVisibility(View.GONE);
    }
    updateSure();

    presenter.attachModelView(this);
    // From API 33, reading images needs READ_MEDIA_IMAGES; older versions use
    // READ_EXTERNAL_STORAGE.
    String read = Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
    if (ContextCompat.checkSelfPermission(getActivity(), read) == PackageManager.PERMISSION_GRANTED) {
      presenter.loadAllImage(getActivity());
    } else {
      // The answer arrives in onRequestPermissionsResult with REQUEST_READ, which starts the load
      // then.
      requestPermissions(new String[] {read}, REQUEST_READ);
    }
    return view;
  }

  @Override
  public void onDestroyView() {
    presenter.detachView();
    super.onDestroyView();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // An empty result array, as when the request is interrupted, counts as denied.
    boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
    if (requestCode == REQUEST_READ) {
      if (granted) {
        presenter.loadAllImage(getActivity());
      } else {
        T.show(getActivity(), "没有读取图片的权限");
      }
    } else if (requestCode == REQUEST_CAMERA_PERMISSION) {
      if (granted) {
        takePhoto();
      } else {
        T.show(getActivity(), "没有使用相机的权限");
      }
    }
  }

  @Override
  public void showWaitDialog() {
    progress.setVisibility(View.VISIBLE);
  }

  @Override
  public void hideWaitDialog() {
    progress.setVisibility(View.GONE);
  }

  @Override
  public void showAllImage(List<ImageFolder> imageFolders) {
    // Replaces the folder list and shows folder 0; the marked pictures are kept.
    folders = imageFolders;
    showFolder(0);
  }

  private void showFolder(int index) {
    folderIndex = index;
    // The adapter reads folderIndex to count and place cells, so it is set before the refresh;
    // index must lie within folders.
    folderText.setText(folders.get(index).getName() + " ▾");
    adapter.notifyDataSetChanged();
  }

  private void chooseFolder() {
    // Before the load finishes there is nothing to offer.
    if (folders.isEmpty()) {
      return;
    }
    String[] names = new String[folders.size()];
    for (int i = 0; i < folders.size(); i++) {
      // Each entry shows the name and picture count, e.g. a folder of 12 pictures reads Name（12）.
      names[i] = folders.get(i).getName() + "（" + folders.get(i).getImages().size() + "）";
    }
    new AlertDialog.Builder(getActivity())
        .setItems(names, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // names was built in folders order, so the tapped position indexes folders directly.
            showFolder(which);
          }
        })
        .show();
  }

  private void updateSure() {
    sure.setText("确定(" + selected.size() + "/" + config.getMaxValue() + ")");
  }

  private void clickImage(ImageItem item) {
    if (config.isSingle()) {
      finishWith(Collections.singletonList(item));
      return;
    }
    // A marked picture is unmarked even when the maximum is reached.
    if (selected.contains(item)) {
      selected.remove(item);
    } else if (selected.size() >= config.getMaxValue()) {
      T.show(getActivity(), "最多只能选择" + config.getMaxValue() + "张图片");
    } else {
      selected.add(item);
    }
    updateSure();
    // Redraws the whole grid so every checkbox matches selected.
    adapter.notifyDataSetChanged();
  }

  private void clickCamera() {
    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
      takePhoto();
    } else {
      requestPermissions(new String[] {Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
    }
  }

  /**
   * The photo is written to the app's own pictures folder, shared with the camera app through the
   * picker's FileProvider.
   */
  private void takePhoto() {
    File dir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
    cameraFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    Uri uri = FileProvider.getUriForFile(getActivity(), ProviderUtil.getFileProviderName(getActivity()), cameraFile);
    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
    startActivityForResult(intent, REQUEST_TAKE_PHOTO);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled or failed capture leaves the picker open with nothing returned.
    if (requestCode == REQUEST_TAKE_PHOTO && resultCode == Activity.RESULT_OK) {
      finishWith(Collections.singletonList(new ImageItem(cameraFile.getAbsolutePath())));
    }
  }

  private void finishWith(List<ImageItem> items) {
    // picked runs before finish, so the list is emitted before onDestroy calls cancel, which then
    // finds the subject completed.
    config.picked(items);
    getActivity().finish();
  }

  /**
   * The camera cell comes first only in the all-pictures folder.
   */
  private boolean showsCamera() {
    return config.isCamera() && folderIndex == 0;
  }

  private List<ImageItem> images() {
    // Before loading, the grid is empty rather than failing on get.
    return folders.isEmpty() ? Collections.<ImageItem>emptyList() : folders.get(folderIndex).getImages();
  }

  private class GridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_CAMERA = 0;
    private static final int TYPE_IMAGE = 1;

    @Override
    public int getItemCount() {
      // e.g. 20 pictures in folder 0 with the camera on gives 21 cells; in any other folder, 20.
      return images().size() + (showsCamera() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
      return showsCamera() && position == 0 ? TYPE_CAMERA : TYPE_IMAGE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      int layout = viewType == TYPE_CAMERA ? R.layout.rxpicker_item_camera : R.layout.rxpicker_item_image;
      View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
      // Only the height is set; the grid gives each column its width.
      view.getLayoutParams().height = cellSize;
      // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass serves as the holder.
      return new RecyclerView.ViewHolder(view) {
      };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      if (getItemViewType(position) == TYPE_CAMERA) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            clickCamera();
          }
        });
        return;
      }
      // The camera cell takes position 0, so positions shift by one: position 1 shows image 0.
      final ImageItem item = images().get(showsCamera() ? position - 1 : position);
      ImageView image = (ImageView) holder.itemView.findViewById(R.id.rxpicker_item_image);
      CheckBox check = (CheckBox) holder.itemView.findViewById(R.id.rxpicker_item_check);
      // Needs RxPicker.init to have run, since the loader is read here for each image cell.
      RxPicker.getImageLoader().display(image, item.getPath(), cellSize, cellSize);
      check.setVisibility(config.isSingle() ? View.GONE : View.VISIBLE);
      // Holders are reused, so the check state is reset on every bind; the listener sits on the
      // whole cell, so taps go through clickImage.
      check.setChecked(selected.contains(item));
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          clickImage(item);
        }
      });
    }
  }
}
