/*
 * Lists the .txt files in the directory that holds Logger's log file, lets the user tick any of
 * them, and shares the ticked ones through a FileProvider. onCreate must call loadShareFiles
 * before setupRecyclerView, because the adapter takes the shareEntries reference when it is built.
 * setupRecyclerView sets the content view, so setupShareButton must come after it to find the
 * button. Selection state lives on each ShareEntity. The row's radio button flips it, and
 * shareSelectedFiles reads it when the share button is pressed.
 */
package com.lu.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lu.autoupdate.R;

import app.util.Logger;
import app.util.ToastWrapper;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.List;

public class ShareLogFileActivity extends Activity {

    /**
     * Starts this screen with no extras; everything it shows is read from disk in onCreate.
     */
    public static void launch(Activity host){
        Intent intent = new Intent(host,ShareLogFileActivity.class);
        host.startActivity(intent);
    }


    public RecyclerView recyclerView;
    /**
     * Stays null when the log directory is not a readable directory; the adapter and
     * shareSelectedFiles both treat null as an empty list.
     */
    public List<ShareEntity> shareEntries;


    public final void loadShareFiles(){
        File logFile = Logger.getLogFile();
        File file  = logFile.getParentFile();
        if(file.isDirectory() && file.canRead()) {
            File[] files = file.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    if(name.endsWith(".txt")){
                        return true;
                    }
                    return false;
                }
            });
            // listFiles returns null on an I/O error. That is counted as zero, which leaves an
            // empty but non-null list.
            int count = files == null? 0: files.length;
            shareEntries = new ArrayList<>();
            for(int i =0;i<count;i++){
                // Every file starts unselected, so nothing is shared until the user taps a row's
                // button.
                ShareEntity entity = new ShareEntity(false,files[i]);
                shareEntries.add(entity);
            }
        }
    }

    public final void setupShareButton(){
        View button =    findViewById(R.id.bt_share);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShareClicked(ShareLogFileActivity.this);
            }
        });
    }


    public final void setupRecyclerView() {
        // The layout must be set before any findViewById call, including the one in
        // setupShareButton.
        setContentView(R.layout.activity_shar_logfile);
        recyclerView = (RecyclerView) findViewById(R.id.listview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter keeps this same list object, so an isSelect change made from a row is seen
        // by shareSelectedFiles without any copying.
        ShareLogAdapter logAdapter = new ShareLogAdapter(shareEntries);
        recyclerView.setAdapter(logAdapter);
    }

    public static class ShareEntity{
        public File file;
        public boolean isSelect;
        public ShareEntity(boolean isSelect,File file){
            this.isSelect = isSelect;
            this.file = file;
        }
    }

    public class ShareLogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        public List<ShareEntity> entries;

        public ShareLogAdapter(List<ShareEntity> entries) {
            this.entries = entries;
        }


        @Override
        public int getItemCount() {
            return entries ==null? 0: entries.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only ever creates ShareLogViewHolder
            // instances.
            ShareLogViewHolder viewHolder = (ShareLogViewHolder) holder;
            ShareEntity entity = entries.get(position);
            viewHolder.bind(entity);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater= LayoutInflater.from(parent.getContext());
            View v = inflater.inflate(R.layout.item_share_log,parent,false);
            return new ShareLogViewHolder(v,this);
        }

    }

    public static class ShareLogViewHolder extends RecyclerView.ViewHolder{

        public TextView titleView;
        public RadioButton checkBox;

        public ShareLogViewHolder(@NonNull View itemView, ShareLogAdapter adapter) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            checkBox = itemView.findViewById(R.id.rb);
            // The entity is read from the view tag, not captured, because a recycled holder is
            // rebound to other entries and bind updates the tag each time.
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Object object = v.getTag();
                    if(object !=null){
                        ShareEntity entity = (ShareEntity) object;
                        entity.isSelect = !entity.isSelect;
                        // The checked state is set explicitly because a RadioButton click only
                        // checks it; without this line, a second tap could not untick it.
                        checkBox.setChecked(entity.isSelect);
                    }
                }
            });
        }

        public void bind(ShareEntity entity) {
            checkBox.setChecked(entity.isSelect);
            titleView.setText(entity.file.getName());
            // The tag is refreshed on every bind so that a click flips the entry this row
            // currently shows.
            checkBox.setTag(entity);
        }
    }

    public static void onShareClicked(ShareLogFileActivity shareLogFileActivity) {
        shareLogFileActivity.shareSelectedFiles();
    }

    public final void shareSelectedFiles() {
        // 存储选中的文件
        ArrayList<Uri> selectedFiles = new ArrayList<>();
        // 遍历 shareEntries，收集选中的文件
        if (shareEntries != null) {
            for (ShareEntity item : shareEntries) {
                if (item.isSelect) {
                    // The authority is the package name plus .fileprovider and must match a
                    // provider the app declares. getUriForFile throws IllegalArgumentException for
                    // a file outside that provider's configured paths.
                    Uri uri = FileProvider.getUriForFile(this,getPackageName()+".fileprovider",item.file);
                    selectedFiles.add(uri);
                }
            }
        }
        if (selectedFiles.size()==0) {
            ToastWrapper.makeText(this, "请选中分享的文件", Toast.LENGTH_SHORT).show();
            return;
        }

        // Example: with three of five entries ticked, the three URIs go to shareMultipleFiles;
        // with exactly one ticked, it is sent as a single EXTRA_STREAM URI.
        if (selectedFiles.size()==1) {
            // 如果只有一个文件，直接分享
            shareSingleFile(selectedFiles.get(0));
        } else {
            // 如果有多个文件，分享多个文件
            shareMultipleFiles(selectedFiles);
        }
    }

    public final void shareSingleFile(Uri fileUri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_STREAM, fileUri);
        // 使用 Intent.createChooser() 显示分享面板
        startActivity(Intent.createChooser(intent,"多文件分享"));
    }

    public final void shareMultipleFiles(ArrayList<Uri> selectedFiles) {
        // ACTION_SEND_MULTIPLE expects EXTRA_STREAM as an ArrayList of URIs, whereas ACTION_SEND
        // in shareSingleFile takes a single Uri.
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("text/plain");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, selectedFiles);
        // 使用 Intent.createChooser() 显示分享面板
        startActivity(Intent.createChooser(intent,"多文件分享"));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadShareFiles();
        setupRecyclerView();
        setupShareButton();
    }
}
