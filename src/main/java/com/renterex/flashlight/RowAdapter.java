/*
 * List adapter over CityItem entries with two row kinds: type 0 rows show name, code and a mark
 * that is visible only when the item is selected, while type 1 rows show just a name as a header.
 * getView reuses recycled rows through a ViewHolder kept in the view's tag.
 */
package com.renterex.flashlight;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

//自定义适配器 数据源为ArrayList
public class RowAdapter extends BaseAdapter{
	/**
	 * Held by reference, so the adapter reads the caller's current list.
	 */
	ArrayList<CityItem> items =null;//数据源
	LayoutInflater inflater=null;
	
	public RowAdapter(Context context,ArrayList<CityItem> items){
		this.items=items;
		inflater=LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids shift when items are added or removed.
		return position;
	}
	@Override
	public int getItemViewType( int position ) {
		return items.get(position).getType();//对应数据中的TYPE
	}


	@Override    
	//创建适配对象  
	public View getView(int position, View convertView, ViewGroup parent){

		CityItem rItem=items.get(position);
		int type = rItem.getType();
		ViewHolder holder;
		if(convertView==null){
			holder=new ViewHolder();
			holder.type = type;
			//装载layout
			switch(type)
			{
			case 0:
				convertView=inflater.inflate(R.layout.contenttype,null);
				holder.nameView= (TextView)convertView.findViewById(R.id.name);
				holder.subtitleView= (TextView)convertView.findViewById(R.id.namet);
				holder.chooseView = (ImageView)convertView.findViewById(R.id.choose);
				break;
			case 1:
				convertView=inflater.inflate(R.layout.headertype,null);
				holder.nameView= (TextView)convertView.findViewById(R.id.name);
				break;
			default:
				break;
			}
			convertView.setTag(holder);
		}else{
			// A recycled row is taken to match this type; getItemViewType and getViewTypeCount
			// give each type its own recycling pool.
			holder=(ViewHolder) convertView.getTag();
		}
		holder.type = type;
		
		switch(type)
		{
		case 0:
			holder.nameView.setText(rItem.getName());
			holder.subtitleView.setText(rItem.getCode());
			if(rItem.isSelected())
			{
				holder.chooseView.setVisibility(View.VISIBLE);
			}
			else
				holder.chooseView.setVisibility(View.INVISIBLE);
			break;
		case 1:
			holder.nameView.setText(rItem.getName());
			break;
		default:
			break;
		}
		
		return convertView;
	}

	@Override
	public int getViewTypeCount()
	{
		// Every value getType returns must lie in 0..1 for the framework's per-type recycling.
		return 2;// 内容和标题两种条目类型
	}

}
