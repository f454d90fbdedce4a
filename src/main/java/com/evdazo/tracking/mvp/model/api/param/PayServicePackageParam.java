/*
 * Body of UserService.payServicePackage, naming a business code and a device mac.
 */
package com.evdazo.tracking.mvp.model.api.param;

public class PayServicePackageParam {

   public String access_token;
   public String businessCode;


   public String mac;

}
