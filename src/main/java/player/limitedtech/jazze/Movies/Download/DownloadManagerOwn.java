/*
 * Builds the list from the app's external files folder each time the screen resumes or the
 * completion button is tapped, keeping only regular files sorted by modification time. showFiles
 * hands that list to a fresh FileAdapter, whose rows show each name and formatted size and send
 * taps back to openFile. openFile picks a MIME type from the file extension and starts a viewer,
 * showing a toast when no app can take it.
 */
package player.limitedtech.jazze.Movies.Download;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import player.limitedtech.jazze.R;
import player.limitedtech.jazze.databinding.ActivityDownloadManagerBinding;

/**
 * Lists the files DownloadSongService saved in DownloadManager/ (newest first) and opens a tapped
 * one with ACTION_VIEW. With no files the empty-state layout shows instead.
 */
public class DownloadManagerOwn extends AppCompatActivity {

    /**
     * Set in onCreate before any listener or showFiles call reads it.
     */
    private ActivityDownloadManagerBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDownloadManagerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        binding.downloadCompleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showFiles();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every return, so downloads that finished meanwhile appear.
        showFiles();
    }

    /**
     * listFiles returns null when the folder does not exist yet, which leaves the list empty and
     * shows the empty state. Subfolders are skipped by the isFile check.
     */
    private void showFiles() {
        binding.progressBar.setVisibility(View.VISIBLE);
        List<File> files = new ArrayList<>();
        File[] all = new File(getExternalFilesDir(null), "DownloadManager").listFiles();
        if (all != null) {
            for (File file : all) {
                if (file.isFile()) files.add(file);
            }
        }
        // Comparing b before a sorts in descending order: a file modified at 2000 ms comes ahead
        // of one modified at 1000 ms.
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        // The string resource gets the number of files as its format argument.
        binding.completeText.setText(getString(R.string.download_complete_count, files.size()));
        binding.firstLayout.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
        binding.recyclerView.setVisibility(files.isEmpty() ? View.GONE : View.VISIBLE);
        // A new adapter is built on every call, so the rows always match the latest scan.
        binding.recyclerView.setAdapter(new FileAdapter(files));
        binding.progressBar.setVisibility(View.GONE);
    }

    private void openFile(File file) {
        String name = file.getName();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1).toLowerCase());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // A file Uri, as the app's other file intents use (PlayerActivity relaxes StrictMode's VM
        // policy at start).
        intent.setDataAndType(Uri.fromFile(file), type != null ? type : "*/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Shown instead of crashing when no installed app handles the type.
            Toast.makeText(this, "No app found to open this file", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Holds the list passed in. showFiles replaces the whole adapter rather than changing this
     * list.
     */
    private class FileAdapter extends RecyclerView.Adapter<FileAdapter.Holder> {
        private final List<File> files;

        FileAdapter(List<File> files) {
            this.files = files;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.download_file_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            final File file = files.get(position);
            holder.name.setText(file.getName());
            holder.size.setText(Formatter.formatFileSize(DownloadManagerOwn.this, file.length()));
            // The listener is set again on every bind because holders are recycled across
            // positions. The captured file is the one for this position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openFile(file);
                }
            });
        }

        @Override
        public int getItemCount() {
            return files.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            /**
             * Looked up once per holder, so binding only sets text.
             */
            final TextView name, size;

            Holder(View view) {
                super(view);
                name = view.findViewById(R.id.fileName);
                size = view.findViewById(R.id.fileSize);
            }
        }
    }
}
