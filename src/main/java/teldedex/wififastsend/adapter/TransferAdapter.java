/*
 * Lists the files being transferred, reading the shared MyApplication.selectedList on every call.
 * The list therefore shows whatever selectedList holds at that moment, and whoever changes
 * selectedList must call notifyDataSetChanged to refresh the view. Each row shows an icon for the
 * file type, the name, the size and the progress, and rows are reused through ViewHolder.
 */
package teldedex.wififastsend.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import teldedex.wififastsend.R;
import teldedex.wififastsend.base.Contacts;
import teldedex.wififastsend.base.FileType;
import teldedex.wififastsend.base.MyApplication;
import teldedex.wififastsend.p2p.model.SelectedFile;

public class TransferAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;

	public TransferAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return MyApplication.selectedList.size();
	}

	@Override
	public Object getItem(int position) {
		return MyApplication.selectedList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A new row is inflated only when no recycled view is passed in. The holder is stored as
		// the row's tag, so reused rows skip findViewById.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_transfer, null);
			holder = new ViewHolder();
			holder.icon = (ImageView) convertView.findViewById(R.id.file_image);
			holder.name = (TextView) convertView.findViewById(R.id.file_name);
			holder.size = (TextView) convertView.findViewById(R.id.file_size);
			holder.speed = (TextView) convertView.findViewById(R.id.file_trans_speed);
			holder.progress = (ProgressBar) convertView
					.findViewById(R.id.trans_progress);
			convertView.setTag(holder); 
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The cast assumes every entry is a SelectedFile. A null entry leaves the recycled row
		// showing its earlier content.
		SelectedFile file = (SelectedFile) MyApplication.selectedList.get(position);
		if (file != null) {
			// Pictures, music, video and apps load a thumbnail from the file path with Glide and
			// show the type's default image meanwhile. Plain files always use the default image,
			// and an unknown type keeps the row's previous icon.
			switch (file.type) {
			case FileType.picture:
				Glide.with(context).load(file.path).placeholder(R.mipmap.defaultpicture).into(holder.icon);
				break;
			case FileType.file:
				holder.icon.setImageResource(R.mipmap.defaultfile);
				break;
			case FileType.music:
				Glide.with(context).load(file.path).placeholder(R.mipmap.defaultmusic).into(holder.icon);
				break;
			case FileType.video:
				Glide.with(context).load(file.path).placeholder(R.mipmap.defalutvideo).into(holder.icon);
				break;
			case FileType.app:
				Glide.with(context).load(file.path).placeholder(R.mipmap.defaultapk).into(holder.icon);
				break;
			default:
				break;
			}

			holder.name.setText(file.name);
			holder.size.setText(Contacts.convertByte(file.size));
			// Shows a percentage first, so 42 shows 42%. The text is replaced below when progress
			// is 0 or at least 100.
			holder.speed.setText(file.progress + "%");
			holder.progress.setProgress(file.progress);
			// Progress of 100 or more hides the bar and shows the completed text in gray.
			if (file.progress >= 100) {
				holder.progress.setVisibility(View.INVISIBLE);
				holder.speed.setText(context.getString(R.string.file_has_completed));
				holder.speed.setTextColor(context.getResources()
						.getColor(R.color.gray));
			} else {
				holder.progress.setVisibility(View.VISIBLE);
				// Between 1 and 99 the text colour is not set here, so it keeps whatever the row
				// last had.
				if (file.progress == 0) {
					holder.speed.setText(context.getString(R.string.file_wait));
					holder.speed.setTextColor(context.getResources()
							.getColor(R.color.defalutcolor));
				}
			}
		}
		return convertView;
	}

}
