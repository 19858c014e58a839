/*
 * Supplies three JavaScript sources as strings for evaluation in a page. The scripts reach native
 * code only through startRequest on the shell request interface, with request names that
 * JsRequestDispatcher routes to ImageBridgeEvents: onmore and onmore.finish from the load-more
 * script, clicked with a JSON {src, id} from the click script, and result with a JSON
 * {data:[{src}]} plus an update string from the image-source script. Each getter builds its string
 * anew on every call.
 */
package com.uc.jsbridge2;

public final class JsScripts {

    private static volatile boolean scriptsReady = false;

    /**
     * Script that triggers loading more images and reports when new ones appear.
     */
    public static String getLoadMoreScript() {

        // Self-invoking, and returns at once if the window already holds its entry function, so a
        // second injection keeps the first copy and its state. The entry function runs only when
        // shouldDoLoadMore is YES or unset and the detection counter is 0 or unset. It sets the
        // counter to 1, records a baseline count of images at least 150 by 150 pixels the first
        // time, then after 10 ms fires a synthetic click on the first element of class loadmore
        // unless it or an ancestor has inline display none, or scrolls to the bottom when no such
        // element exists.
        String loadMoreScript =
            new StringBuilder()
                // avoid multiple inclusion
                .append("(")
                .append("function(){")
                .append("if(typeof window[\"UC_PICB_COMMON_LOADMORE_IMGS_Fn\"]!=\"undefined\"){return")
                .append("}")
                .append("var webAgentTag;")
                .append("var previousImagesLength;")
                .append("var detectNewImgsRecyleTimes=0;")
                .append("var maxDetectNewImgsRecyleTimes=10;")
                .append("var timeOutFn;")
                .append("var shouldDoLoadMore;")

                // checks whether the number of large images has changed
                .append("var detectNewImgs=function(){")
                .append("var activeImgsCount=totalImagesCount();")
                .append(
                    "if((previousImagesLength!=activeImgsCount)||(detectNewImgsRecyleTimes>maxDetectNewImgsRecyleTimes)){")
                .append("detectNewImgsRecyleTimes=0;")
                .append("if(previousImagesLength!=activeImgsCount){")
                .append(
                    "if(typeof ucweb!=\"undefined\"){ucweb.startRequest(\"shell.jsdk.bimg.onmore\")}")
                .append("}")
                .append("}else{")
                .append("detectNewImgsRecyleTimes++;")
                .append("if(detectNewImgsRecyleTimes>maxDetectNewImgsRecyleTimes){")
                .append(
                    "if(typeof ucweb!=\"undefined\"){ucweb.startRequest(\"shell.jsdk.bimg.onmore.finish\")}")
                .append("}else{")
                .append(
                    "timeOutFn=window.setTimeout(detectNewImgs,500)")
                .append("}")
                .append("}")
                .append("};")

                // clicks a visible "loadmore" element if present, otherwise scrolls to the bottom
                .append("var virtualUserOperationFn=function(){")
                .append("var baiduLoadMore=document.getElementsByClassName(\"loadmore\")[0];")
                .append("if(baiduLoadMore!=null||typeof baiduLoadMore!=\"undefined\"){")
                // a hidden ancestor means the button is not shown
                .append("var shouldLoadMore=1;")
                .append("var loadMoreParentNode=baiduLoadMore;")
                .append("while(loadMoreParentNode!=null){")
                .append(
                    "if(loadMoreParentNode[\"style\"]&&loadMoreParentNode[\"style\"][\"display\"]==\"none\"){")
                .append("shouldLoadMore=0;")
                .append("break")
                .append("}")
                .append("loadMoreParentNode=loadMoreParentNode.parentNode")
                .append("}")
                .append("if(shouldLoadMore==1){")

                // simulate a click event
                .append("var evt=document.createEvent(\"Event\");")
                .append("evt.initEvent(\"click\",true,true);")
                .append("baiduLoadMore.dispatchEvent(evt)")

                .append("}")
                .append("}else{")
                .append(
                    "window.scrollTo(0,document.body.scrollHeight)")
                .append("}")

                // restore the scroll position, then start detecting new images
                .append(
                    "timeOutFn=window.setTimeout((function(){restorePosistion();timeOutFn=window.setTimeout(detectNewImgs,500)}),100)")
                .append("};")

                .append("var commonLoadMoreImgsFn=function(tag){")
                .append("if(((typeof detectNewImgsRecyleTimes==\"undefined\")||(detectNewImgsRecyleTimes==0))&&(shouldDoLoadMore==\"YES\"||typeof shouldDoLoadMore==\"undefined\")){")

                .append("detectNewImgsRecyleTimes=1;")
                .append("webAgentTag=tag;")
                .append("if(typeof previousImagesLength==\"undefined\"){previousImagesLength=totalImagesCount()}")

                // click load more
                .append("window.setTimeout(virtualUserOperationFn,10)")

                .append("}else{return}")
                .append("};")

                .append("var previousScrollX;")
                .append("var previousScrollY;")
                .append("var restorePosistion=function(){")
                .append(
                    "if(typeof previousScrollX!=\"undefined\"&&typeof previousScrollY!=\"undefined\"&&(previousScrollX!=window.scrollX||previousScrollY!=window.scrollY)){")
                .append("window.scrollTo(previousScrollX,previousScrollY)")
                .append("}shouldDoLoadMore=\"NO\"")
                .append("};")
                .append("var markdownWebInfoFn=function(){")
                // remember the current scroll position
                .append("previousScrollX=window.scrollX;")
                .append("previousScrollY=window.scrollY;")
                .append("shouldDoLoadMore=\"YES\"")
                .append("};")

                .append("var restoreWebInfoFn=function(){")
                .append("if(typeof timeOutFn!=\"undefined\"){window.clearTimeout(timeOutFn)}")
                .append("detectNewImgsRecyleTimes=0;")
                // restore the scroll position
                .append("restorePosistion();")
                .append("shouldDoLoadMore=\"YES\"")
                .append("};")

                // counts images of at least 150x150
                .append("var totalImagesCount=function(){")
                .append("var imgs=document.images;")
                .append("var limit=150;")
                .append("var activeImgCount=0;")
                .append("for(var i=0;i<imgs.length;i++){")
                .append(
                    "if(imgs[i].clientWidth>=limit&&imgs[i].clientHeight>=limit){activeImgCount++}")
                .append("}")
                .append("return activeImgCount")
                .append("};")

                // expose functions
                .append("window[\"UC_PICB_COMMON_LOADMORE_IMGS_Fn\"]=commonLoadMoreImgsFn;")
                .append("window[\"UC_PICB_COMMON_LOADMORE_IMGS_MARKDOWN_WEBINFO_Fn\"]=markdownWebInfoFn;")
                .append("window[\"UC_PICB_COMMON_LOADMORE_IMGS_RESTORE_WEBINFO_Fn\"]=restoreWebInfoFn;")
                .append("window[\"UC_PICB_COMMON_LOADMORE_IMGS_RESTORE_WEBPOSITION_Fn\"]=restorePosistion")

                .append("})();")
                .toString();
        // After the click or scroll the script waits 100 ms, restores the saved scroll position,
        // which sets the flag to NO, and polls every 500 ms. A changed count sends onmore and
        // zeroes the counter; an unchanged count increments it, and the poll that raises it from
        // 10 to 11 sends onmore.finish and stops, ten polls or about 5 s after polling starts.
        // Either way the flag is NO, and after finish the counter stays at 11, so the entry
        // function stays blocked until the restore-state function zeroes the counter and sets the
        // flag to YES.
        return loadMoreScript;
    }

    /**
     * Register Image Click listener
     */
    public static String getBimgClickScript() {
        // Defines a global observer function and runs it once 400 ms after injection with limit
        // 999 and no size threshold. It walks document.images, skipping images with a class
        // containing galleryLink or equal to the error-image class, a reader-state attribute of
        // disabled, or a parent carrying data-link. It adds a click handler only to images with no
        // existing onclick, no href attribute, and a grandparent that is absent or neither an A
        // element nor of a class containing bigImgContainer; a truthy second argument also demands
        // at least 100 by 100 pixels.
        String bimgClickScript =
            new StringBuilder()
                // add click listener
                .append(
                    "function UC_picBAddImgClickObserver(h,a){")
                .append(
                    "var g=Array.prototype.slice.call(document.images);")
                .append("var c=g.length;")
                .append(
                    "for(var e=0;e<c;e++){")
                .append("var f=g[e];")
                .append("if(f.className.indexOf(\"galleryLink\")>=0||f.className==\"uc_errorImg\"){")
                .append("continue")
                .append("}")
                .append("var j=f.getAttribute(\"uc-image-reader_state\");")
                .append("if(typeof j!=\"undefined\"&&j==\"disabled\"){")
                .append("continue")
                .append("}")
                .append("var k=f.getAttribute(\"href\");")
                .append(
                    "var m=f.parentNode;")
                .append("if(null!=m){")
                .append("var l=m.getAttribute(\"data-link\");")
                .append("if(l){")
                .append("continue")
                .append("}m=m.parentNode")
                .append("}")
                .append("var b=a?100:0;")
                .append("if(null==f.onclick&&(k==null||k==\"\")&&(null==m||(m.tagName!=\"A\"&&m.className.indexOf(\"bigImgContainer\")<0))&&f.clientWidth>=b&&f.clientHeight>=b){")
                .append("f.onclick=function d(p){")
                .append(
                    "if(typeof ucweb!=\"undefined\"){")
                .append("var o={};")
                .append("o[\"src\"]=p.target.src;")
                .append(
                    "if(typeof p.target.id==\"undefined\"||p.target.id==\"\"){")
                .append(
                    "var i=new Date();p.target.setAttribute(\"id\",\"elementId\"+i.getTime())")
                .append("}")
                .append("o[\"id\"]=p.target.id+\"\";")
                .append("var n=JSON.stringify(o);")
                .append(
                    "ucweb.startRequest(\"shell.jsdk.bimg.clicked\",[n])")
                .append("}")
                .append("}")
                .append("}")
                .append(
                    "if(e>h){break}")
                .append("}")
                .append("}")

                // run the observer shortly after injection
                .append("window.setTimeout(function(){UC_picBAddImgClickObserver(999,false)},400);")
                .toString();
        // A non-skipped image at an index above the first argument ends the scan, so with 999 it
        // normally stops after index 1000. On click the handler gives the image an id of elementId
        // plus the current time in milliseconds when it has none, so the native side always gets a
        // non-empty id, then sends clicked with a JSON {src, id}. Each injection schedules another
        // pass; images that already have a handler are skipped by the onclick check.
        return bimgClickScript;
    }

    /**
     * Script that collects image sources of the page and reports them.
     */
    public static String getImageSourceScript() {
        // Self-invoking and guarded like the load-more script, it exposes a window function taking
        // isCoolVideo and updateGallery. For each image not of the error-image class whose client
        // size is at least the limit, 100 by 100 when isCoolVideo is truthy and 0 otherwise, it
        // takes the first non-empty data-src, data-url or original attribute, else src, capped at
        // 999999 images. Example: with updateGallery true and one image whose data-src is a.jpg,
        // it sends result with [{"data":[{"src":"a.jpg"}]}, "true"], which ImageBridgeEvents reads
        // as an update.
        return "(function(){"
            + "if(typeof window[\"UC_PICB_GET_IMG_SOURCE_Fn\"]!==\"undefined\"){return}"
            + "var webAgentTag;"
            + "var isInCoolVideoList;"
            + "var filterImages=function(imgs,shouldGetImgCount){"
            + "var imgSrcs=[];"
            + "var getImageUrlsNum=0;"
            + "var imgsLength=imgs.length;"
            + "var limit=isInCoolVideoList?100:0;"
            + "for(var i=0;i<imgsLength;i++){"

            + "if(imgs[i].className==\"uc_errorImg\"){"
            + "continue"
            + "}"
            + "if(imgs[i].clientWidth>=limit&&imgs[i].clientHeight>=limit){"
            + "if(imgs[i].getAttribute(\"data-src\")!=null&&imgs[i].getAttribute(\"data-src\").length>0){"
            + "imgSrcs.push(imgs[i].getAttribute(\"data-src\"))"
            + "}else{if(imgs[i].getAttribute(\"data-url\")!=null&&imgs[i].getAttribute(\"data-url\").length>0){"
            + "imgSrcs.push(imgs[i].getAttribute(\"data-url\"))"
            + "}else{if(imgs[i].getAttribute(\"original\")!=null&&imgs[i].getAttribute(\"original\").length>0){"
            + "imgSrcs.push(imgs[i].getAttribute(\"original\"))"
            + "}else{"
            + "imgSrcs.push(imgs[i].src)"
            + "}}}"
            + "getImageUrlsNum++;"
            + "if(getImageUrlsNum>=shouldGetImgCount){"
            + "break"
            + "}"
            + "}"
            + "}"
            + "return imgSrcs"
            + "};"

            + "var getImageUrls=function(){"
            + "var imgs=Array.prototype.slice.call(document.images);"
            + "var imgSrcs=filterImages(imgs,999999);"
            + "var data={};"
            + "var jsonArr=[];"
            + "for(var i=0;i<imgSrcs.length;i++){"
            + "var item={src:imgSrcs[i]};"
            + "jsonArr.push(item)"
            + "}"
            + "data[\"data\"]=jsonArr;"
            + "return JSON.stringify(data)"
            + "};"

            + "var getImgSource=function(isCoolVideo,updateGallery){"
            + "isInCoolVideoList=isCoolVideo;"
            + "var imgSrcsJson=getImageUrls();"
            + "if(typeof ucweb!=\"undefined\"){"
            + "ucweb.startRequest(\"shell.jsdk.bimg.result\",[imgSrcsJson,\"\"+updateGallery])"
            + "}"
            + "};"
            + "window[\"UC_PICB_GET_IMG_SOURCE_Fn\"]=getImgSource"
            + "})();";
    }

}
