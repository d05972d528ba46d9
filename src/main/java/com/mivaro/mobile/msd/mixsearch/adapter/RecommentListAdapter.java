/*
 * Binds a flat list of commodities to two-column list rows, where row r shows index 2r on the left
 * and 2r+1 on the right, so 5 items make 3 rows. The host fills it through setters: the item list,
 * a separate total count for the head spacer, price data and the price loader. Each bind fills
 * image, name, spec/unit and cart count for both slots, then, once any price is loaded, the price,
 * stock and cart-control state. It also asks the loader for prices from the row's left index and
 * attaches new cart and image listeners.
 */
package com.mivaro.mobile.msd.mixsearch.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.msd.R;
import com.mivaro.mobile.msd.gooddetail.util.CommodityUtils;
import com.mivaro.mobile.msd.mixsearch.helper.CartDataManager;
import com.mivaro.mobile.msd.mixsearch.price.PriceLoader;
import com.mivaro.mobile.msd.mixsearch.model.FavParamBean;
import com.mivaro.mobile.msd.mixsearch.model.RecommendCommodity;
import com.mivaro.mobile.msd.mixsearch.model.SearchParamBean;
import com.mivaro.mobile.msd.supermarket.model.Commodity;
import com.mivaro.mobile.msd.supermarket.model.PriceItem;
import com.mivaro.mobile.msd.supermarket.model.PriceModel;
import com.mivaro.mobile.msd.utils.CartAnimateModel;
import com.mivaro.service.ebuy.utils.ImageUrlBuilder;
import com.mivaro.mobile.msd.utils.SuningFunctionUtils;
import com.mivaro.mobile.msd.utils.cache.ImageLoader;
import com.mivaro.mobile.msd.worthbuy.request.FavoriteRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索商品结果数据适配器
 */
public class RecommentListAdapter extends BaseAdapter  {

	/**
	 * 商品结果集合
	 * 商品数据最小单位
	 */
	private List<Commodity> mDataList;
	
	Context mContext;
	private ImageLoader mImageLoader;
	
	private LayoutInflater mInflater;
	/**
	 * getView calls this loader on every bind without a null check, so setmLoadPrice has to run
	 * before the first row is bound.
	 */
	private PriceLoader mLoadPrice;
	
	Handler mHandler;
	View cartView;
	private FavoriteRequest processor;
	/**
	 * Favorite request parameters, holding the city code passed to the constructor.
	 */
	private FavParamBean bean;
	TextView cartNumView;
	private SearchParamBean mParam;
	/**
	 * Used only to choose which row shows the head spacer; it is set apart from mDataList, not
	 * read from its size.
	 */
	private int mTotalGoodsCount;
	/**
	 * Items per row: getView maps row r to indices r*2 and r*2+1, and getCount divides the list
	 * size by the same two.
	 */
	public static final int COLUMN_COUNT = 2;// 两列


	/**商品价格数据*/
    private PriceModel priceModel = new PriceModel();
    private int mTotalPageNum;
    private RecommendCommodity mResultModel;
    CartAnimateModel animateModel;
    
  //适配器构造器
	public RecommentListAdapter(Context pContext,Handler pHandler,ImageLoader pImageLoader, View pCartView, String pCityCode, TextView pCartNumView) {
		mDataList = new ArrayList<Commodity>();
		mContext = pContext;
		mInflater = LayoutInflater.from(mContext);
		mImageLoader = pImageLoader;
		// The favorite request is built on the same handler that is kept in mHandler.
		processor = new FavoriteRequest(pHandler);
		cartView = pCartView;
		bean = new FavParamBean();
		bean.setCityCode(pCityCode);
		mHandler = pHandler;
		animateModel = new CartAnimateModel(mContext);
		cartNumView = pCartNumView;
	}
	/**
	 * The total page count is only stored here for the host to read back.
	 */
	public void setTotalPageNum(int pTotalPageNum){
		mTotalPageNum = pTotalPageNum;
	}
	
	public int getTotalPageNum(){
		return mTotalPageNum;
	}
	
	public void setResultModel(RecommendCommodity pResultModel){
		mResultModel = pResultModel;
	}

	/**
	 * 设置商品总个数
	 * @param pTotalGoodsCount
	 */
	public void setTotalGoodsCount(int pTotalGoodsCount) {
		mTotalGoodsCount = pTotalGoodsCount;
	}
	/**
	 * 设置当前查询商品条件
	 * @param pParam
	 */
	public void setSearchParam(SearchParamBean pParam){
		mParam = pParam;
	}

	/**
	 * 设置商品价格
	 * @param pPriceModel
	 */
	public void setPriceModel(PriceModel pPriceModel){
		// Redraws every visible row, since getView reads price, stock and cart state from this
		// model; a null model makes getView skip both price blocks.
		priceModel = pPriceModel;
		notifyDataSetChanged();
	}

    /**
     * 设置加载商品价格实例化
     *
     * @param pLoadPrice
     */
    public void setmLoadPrice(PriceLoader pLoadPrice) {
        mLoadPrice = pLoadPrice;
    }

	public List<Commodity> getmDataList() {
		return mDataList;
	}
	
	public void setmDataList(List<Commodity> pDataList) {
		// Keeps the given list itself and redraws; getCount calls size() on it, so it must not be
		// null.
		mDataList = pDataList;
		notifyDataSetChanged();
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Views are looked up once per inflated row and cached in the holder set as the view's
		// tag, so a recycled row keeps the text and visibility of its last bind unless a branch
		// below resets it.
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder(this);
			convertView = mInflater.inflate(R.layout.item_recomment_goods,null);
			holder.leftLayout = (RelativeLayout) convertView.findViewById(R.id.rl_left);
			holder.leftImage = (ImageView) convertView.findViewById(R.id.im_goods_image);
			holder.rightImage = (ImageView) convertView.findViewById(R.id.im_goods_image_r);
			holder.leftPlus = (TextView) convertView.findViewById(R.id.tv_plus_sign);
			holder.rightPlus = (TextView) convertView.findViewById(R.id.tv_plus_sign_r);
			holder.leftReduce = (TextView) convertView.findViewById(R.id.tv_reduce_sign);
			holder.rightReduce = (TextView) convertView.findViewById(R.id.tv_reduce_sign_r);
			holder.leftName = (TextView) convertView.findViewById(R.id.tv_goods_name);
			holder.rightName = (TextView) convertView.findViewById(R.id.tv_goods_name_r);
			holder.leftDescription = (TextView) convertView.findViewById(R.id.tv_goods_description);
			holder.rightDescription = (TextView) convertView.findViewById(R.id.tv_goods_description_r);
			holder.leftPrice = (TextView) convertView.findViewById(R.id.tv_goods_price);
			holder.rightPrice = (TextView) convertView.findViewById(R.id.tv_goods_price_r);
			holder.leftCount = (TextView) convertView.findViewById(R.id.tv_goods_count);
			holder.rightCount = (TextView) convertView.findViewById(R.id.tv_goods_count_r);
			holder.leftNoStock = (ImageView) convertView.findViewById(R.id.iv_nostock_left);
			holder.rightNoStock = (ImageView) convertView.findViewById(R.id.iv_nostock_r);
			holder.leftCartLayout = (LinearLayout) convertView.findViewById(R.id.ll_left_three);
			holder.rightCartLayout = (LinearLayout) convertView.findViewById(R.id.ll_right);
			holder.headLayout = (LinearLayout) convertView.findViewById(R.id.ll_recom_head);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Row 2, for example, maps to items 4 and 5.
		int leftPosition = position * COLUMN_COUNT;
		int rightPosition = position * COLUMN_COUNT + 1;
		//显示头部空格控制
		if(mTotalGoodsCount > 3){
			// With more than three items the spacer shows only on the last row: for 6 items that
			// is row 2 (left 4 = 6-2, right 5 = 6-1); for 7 items it is row 3 (left 6 = 7-1). With
			// three or fewer items it stays hidden.
			if(mTotalGoodsCount % 2 == 0){//偶数
				if((mTotalGoodsCount - 1 == rightPosition)||(mTotalGoodsCount - 2 == leftPosition)){
					holder.headLayout.setVisibility(View.VISIBLE);//偶数右边刚好出现数据
				}else{
					holder.headLayout.setVisibility(View.GONE);
				}
			}else{//奇数
				if(mTotalGoodsCount - 1== leftPosition){
					holder.headLayout.setVisibility(View.VISIBLE);//奇数左边刚好出现数据
				}else{
					holder.headLayout.setVisibility(View.GONE);
				}
			}
		}else{
			holder.headLayout.setVisibility(View.GONE);
		}

		holder.leftLayout.setVisibility(View.VISIBLE);
		// The left index is always inside the list because getCount rounds up; in an odd-sized
		// list the last row's left slot holds the last item.
		final Commodity model = mDataList.get(leftPosition);
		Commodity modelRight = null;
		// The right commodity is stored as the tag of the right plus and minus views, while the
		// left commodity is handed to its listeners directly.
		if(mDataList.size() > rightPosition){
			modelRight = mDataList.get(rightPosition);
			holder.rightPlus.setTag(modelRight);
			holder.rightReduce.setTag(modelRight);
			setRightSlotVisibility(holder, View.VISIBLE);
		}else{
			// An odd-sized list leaves the last row's right slot empty. Its views use INVISIBLE,
			// not GONE, so they keep their space and the row keeps its two-column width.
			setRightSlotVisibility(holder, View.INVISIBLE);
			holder.rightCount.setVisibility(View.INVISIBLE);
			holder.rightReduce.setVisibility(View.INVISIBLE);
			holder.rightNoStock.setVisibility(View.INVISIBLE);
			holder.rightCartLayout.setVisibility(View.INVISIBLE);
		}
		// ================【加载文本】==================
		if(model != null){
			// Name and description are set only when present; otherwise the view keeps its current
			// text.
			mImageLoader.loadImage(getImageUrl(model.getCommCode(), CommodityUtils.parseInt(model.getImageFlag())),holder.leftImage, R.drawable.default_background_small);
			if (!TextUtils.isEmpty(model.getCommName())) {
				holder.leftName.setText(model.getCommName());
			}
			// The description reads spec/unit, for example 500g and bag give 500g/bag, and it
			// needs both parts.
			if(!TextUtils.isEmpty(model.getCommUnit()) && !TextUtils.isEmpty(model.getCommSpec())){
			    holder.leftDescription.setText(model.getCommSpec()+"/"+model.getCommUnit());
			}

			// The image view is tagged with the commodity code.
			holder.leftImage.setTag(model.getCommCode());
			holder.leftCount.setText(String.valueOf(model.goodsCount));
			// The count and minus sign show only when goodsCount is above zero.
			if (model.goodsCount > 0) {
				holder.leftCount.setVisibility(View.VISIBLE);
				holder.leftReduce.setVisibility(View.VISIBLE);
			} else {
				holder.leftCount.setVisibility(View.INVISIBLE);
				holder.leftReduce.setVisibility(View.INVISIBLE);
			}
		}
		if(modelRight != null){
			mImageLoader.loadImage(getImageUrl(modelRight.getCommCode(), CommodityUtils.parseInt(modelRight.getImageFlag())),holder.rightImage, R.drawable.default_background_small);
			if (!TextUtils.isEmpty(modelRight.getCommName())) {
				holder.rightName.setText(modelRight.getCommName());
			}
			if(!TextUtils.isEmpty(modelRight.getCommUnit()) && !TextUtils.isEmpty(modelRight.getCommSpec())){
			    holder.rightDescription.setText(modelRight.getCommSpec()+"/"+modelRight.getCommUnit());
			}
			holder.rightImage.setTag(modelRight.getCommCode());
			holder.rightCount.setText(String.valueOf(modelRight.goodsCount));
			if (modelRight.goodsCount > 0) {
				holder.rightCount.setVisibility(View.VISIBLE);
				holder.rightReduce.setVisibility(View.VISIBLE);
			} else {
				holder.rightCount.setVisibility(View.INVISIBLE);
				holder.rightReduce.setVisibility(View.INVISIBLE);
			}
		}

		//左边商品默认购物车商品数量
		int defaultPurchaseMem = 0;
		
		// ================【加载价格】==================
		if (priceModel != null && priceModel.getPrice().size() > 0) {

			// Prices are looked up in the price map by the commodity code with the fixed nine-zero
			// prefix. This block runs only when at least one price is loaded; otherwise the left
			// price, no-stock and cart views keep their current state.
			PriceItem item = priceModel.getPriceMap().get("000000000" + model.getCommCode());
			//商品可购数量
			int stockValue = 0;
			// A commodity with no price entry gets a purchasable number of 0.
			if(item != null){
				defaultPurchaseMem = CommodityUtils.parseInt(item.getRequestQty());
				//可购数量 = 请求数量 - 商品阈值，可能为负值
				String stockThreshold = "";//商品阈值
				if(model != null){
					stockThreshold = model.getStockThreshold();
				}
				stockValue = defaultPurchaseMem - CommodityUtils.parseInt(stockThreshold);
				// The computed number is written back onto the commodity in the list; for example,
				// request quantity 10 with threshold 3 stores 7.
				model.setCommNum(stockValue);
			}else{
				model.setCommNum(0);
			}
			if (item != null) {
				if (!TextUtils.isEmpty(item.getListPrice())) {
					holder.leftPrice.setText(mContext.getResources().getString(R.string.RMB_czw_2) + item.getListPrice());
					holder.leftPrice.setTextColor(mContext.getResources().getColor(R.color.act_red));
					// Only a positive number shows the add/remove controls: 7 shows them, while 0
					// or -2 (threshold 12 against 10) shows the no-stock mark instead.
					if(stockValue > 0){
						holder.leftNoStock.setVisibility(View.GONE);
						holder.leftCartLayout.setVisibility(View.VISIBLE);//显示加减购物车layout
					} else {
						holder.leftNoStock.setVisibility(View.VISIBLE);
						holder.leftCartLayout.setVisibility(View.GONE);
					}
				} else {
					// With no list price, the default price text is shown in blue, and neither the
					// no-stock mark nor the cart controls appear, whatever the stock.
					holder.leftPrice.setText(R.string.goods_price_default);
					holder.leftPrice.setTextColor(mContext.getResources().getColor(R.color.act_blue));
					holder.leftNoStock.setVisibility(View.GONE);
					holder.leftCartLayout.setVisibility(View.GONE);
				}
			} else {
				holder.leftPrice.setText(R.string.goods_price_default);
				holder.leftPrice.setTextColor(mContext.getResources().getColor(R.color.act_blue));
				holder.leftNoStock.setVisibility(View.GONE);
				holder.leftCartLayout.setVisibility(View.GONE);
			}
		}
		//右边商品默认购物车商品数量
		int defaultPurchaseRightMem = 0;
		
		// Mirrors the left block for the right slot and is also skipped when the row has no right
		// item.
		if (priceModel != null && priceModel.getPrice().size() > 0
				&& modelRight != null) {
			PriceItem item = priceModel.getPriceMap().get("000000000" + modelRight.getCommCode());
			//商品可购数量
			int stockValue = 0;
			if(item != null){
				defaultPurchaseRightMem = CommodityUtils.parseInt(item.getRequestQty());
				//可购数量 = 请求数量 - 商品阈值，可能为负值
				String stockThreshold = "";//商品阈值
				if(modelRight != null){
					stockThreshold = modelRight.getStockThreshold();
				}
				stockValue = defaultPurchaseRightMem - CommodityUtils.parseInt(stockThreshold);
				modelRight.setCommNum(stockValue);
			}else{
				modelRight.setCommNum(0);
			}
			if (item != null) {
				if (!TextUtils.isEmpty(item.getListPrice())) {
					holder.rightPrice.setText(mContext.getResources().getString(R.string.RMB_czw_2) + item.getListPrice());
					holder.rightPrice.setTextColor(mContext.getResources().getColor(R.color.act_red));
					if(stockValue > 0){
						holder.rightNoStock.setVisibility(View.GONE);
						holder.rightCartLayout.setVisibility(View.VISIBLE);//显示加减购物车layout
					} else {
						holder.rightNoStock.setVisibility(View.VISIBLE);
						holder.rightCartLayout.setVisibility(View.GONE);
					}
				} else {
					holder.rightPrice.setText(R.string.goods_price_default);
					holder.rightPrice.setTextColor(mContext.getResources().getColor(R.color.act_blue));
					holder.rightNoStock.setVisibility(View.GONE);
					holder.rightCartLayout.setVisibility(View.GONE);
				}
			} else {
				holder.rightPrice.setText(R.string.goods_price_default);
				holder.rightPrice.setTextColor(mContext.getResources().getColor(R.color.act_blue));
				holder.rightNoStock.setVisibility(View.GONE);
				holder.rightCartLayout.setVisibility(View.GONE);
			}
		}


		//调取商品价格
		mLoadPrice.loadPrices(leftPosition,1,mDataList);

		// The price loader has just been called with the row's left index, 1 and the whole list.
		// New listeners replace the old ones on every bind, so a recycled row's handlers take this
		// bind's holder, and only the left ones receive a commodity argument.
		holder.leftPlus.setOnClickListener(new LeftCartClickListener(this,holder,model));

		holder.rightPlus.setOnClickListener(new RightCartClickListener(this,holder));

		holder.leftReduce.setOnClickListener(new LeftCountClickListener(this,holder,model));

		holder.rightReduce.setOnClickListener(new RightCountClickListener(this,holder));

		holder.leftImage.setOnClickListener(new LeftImageClickListener(this));
		
		holder.rightImage.setOnClickListener(new RightImageClickListener(this));
		
		return convertView;
	}

	@Override
	public int getCount() {
		int dataNum = mDataList.size();
		// Rows are the item count divided by two, rounded up: 5 items give 3 rows, 4 give 2, and
		// an empty list gives 0.
		int count =  dataNum % 2 == 0 ?dataNum / 2 :dataNum / 2 + 1;
		return count;
	}

	@Override
	public Object getItem(int position) {
		return mDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	/**
	 * Sets only the five right-slot views that depend on whether a right item exists; the count,
	 * minus, no-stock and cart views are set per item and price state.
	 */
	private void setRightSlotVisibility(ViewHolder holder, int visibility) {
		holder.rightImage.setVisibility(visibility);
		holder.rightName.setVisibility(visibility);
		holder.rightDescription.setVisibility(visibility);
		holder.rightPrice.setVisibility(visibility);
		holder.rightPlus.setVisibility(visibility);
	}

	/**
	 * Builds a commodity's image address with ImageUrlBuilder from its code and image flag, asking
	 * for size 400.
	 */
	private String getImageUrl(String commCode, int imageFlag) {
		if (SuningFunctionUtils.isGetHighQuality()) {
			return ImageUrlBuilder.buildUrl(commCode, 1, "400", imageFlag);
		} else {
			return ImageUrlBuilder.buildUrl(commCode, 1, "400", imageFlag);
		}
	}

	/**
	 * Parses str as a decimal int and returns 0 when it is null or not a number, so callers never
	 * see the exception.
	 */
	final int parseIntByString(String str) {
		int value = 0;
		try {
			value = Integer.parseInt(str);
		} catch (NumberFormatException e) {
		}
		return value;
	}
	
	
	public void synCartData() {
		//调用静态方法更新购物车数据
		CartDataManager.syncCartNum(mDataList);
		// The redraw rebinds every row, so each count and minus sign is read again from the
		// commodities' goodsCount after the cart sync.
		notifyDataSetChanged();
	}

}
