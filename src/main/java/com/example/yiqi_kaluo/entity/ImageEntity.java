package com.example.yiqi_kaluo.entity;

import java.io.Serializable;

/**
 * 一张图片: 本地路径、文件名, 图库里的地址和类型, 以及上传用的Base64内容.
 */
public class ImageEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String saveDir;
	private String imgName;
	private String address;
	private String type;
	private String typeNo;
	private String uploadBuffer;

	public String getSaveDir() {
		return saveDir;
	}

	public void setSaveDir(String saveDir) {
		this.saveDir = saveDir;
	}

	public String getImgName() {
		return imgName;
	}

	public void setImgName(String imgName) {
		this.imgName = imgName;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTypeNo() {
		return typeNo;
	}

	public void setTypeNo(String typeNo) {
		this.typeNo = typeNo;
	}

	public void setUploadBuffer(String uploadBuffer) {
		this.uploadBuffer = uploadBuffer;
	}
}
