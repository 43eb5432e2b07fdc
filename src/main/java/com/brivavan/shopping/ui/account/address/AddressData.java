/*
 * Holds a list of provinces and, once parse() runs, two lists built from it. For each province at
 * index i, citys.get(i) is that province's getN() list. country.get(i).get(j) is the getN() list
 * of city j in that province. setItems must be called before parse, because parse walks items
 * directly.
 */
package com.brivavan.shopping.ui.account.address;

import java.util.ArrayList;

public class AddressData {

	private ArrayList<ProvinceAddress> items;
	private ArrayList<ArrayList<CityAddress>> citys = new ArrayList<>();
	private ArrayList<ArrayList<ArrayList<CountryAddress>>> country = new ArrayList<>();
    
    public ArrayList<ArrayList<CityAddress>> getCitys() {
		return citys;
	}
	public void setCitys(ArrayList<ArrayList<CityAddress>> citys) {
		this.citys = citys;
	}
	public ArrayList<ArrayList<ArrayList<CountryAddress>>> getCountry() {
		return country;
	}
	public void setCountry(ArrayList<ArrayList<ArrayList<CountryAddress>>> country) {
		this.country = country;
	}
	/**
	 * @return the province
	 */
	public ArrayList<ProvinceAddress> getItems() {
		return items;
	}
	/**
	 * @param province the province to set
	 */
	public void setItems(ArrayList<ProvinceAddress> province) {
		this.items = province;
	}
	
	/**
	 * Appends and never clears, so a second call adds a second copy of every entry and the indexes
	 * no longer match items one to one.
	 */
	public void parse() {
		for (ProvinceAddress provinceAddress : items) {
			citys.add(provinceAddress.getN());
			ArrayList<ArrayList<CountryAddress>> countryList = new ArrayList<>();
			for (CityAddress  cityAddress : provinceAddress.getN()) {
				countryList.add(cityAddress.getN());
			}
			country.add(countryList);
		}
	}
}
